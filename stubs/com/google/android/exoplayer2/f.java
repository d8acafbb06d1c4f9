/*
 * ExoPlayer 2.4.2 stand-in: the player's event listener.
 */
package com.google.android.exoplayer2;

import unnamed.hb;
import unnamed.iw;

public interface f {

    interface a {
        /** onPositionDiscontinuity */
        void a();

        /** onTimelineChanged */
        void a(t timeline, Object manifest);

        /** onTracksChanged */
        void a(hb trackGroups, iw trackSelections);

        /** onPlayerError */
        void a(e error);

        /** onLoadingChanged */
        void a(boolean isLoading);

        /** onPlayerStateChanged: 1 idle, 2 buffering, 3 ready, 4 ended */
        void a(boolean playWhenReady, int playbackState);

        /** onPlaybackParametersChanged */
        void a(n playbackParameters);
    }
}
