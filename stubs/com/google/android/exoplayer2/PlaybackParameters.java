/*
 * ExoPlayer 2.4.2 stand-in: the playback parameters.
 */
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
