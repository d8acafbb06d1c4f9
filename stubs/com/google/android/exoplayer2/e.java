/*
 * ExoPlayer 2.4.2 stand-in: the playback exception.
 */
package com.google.android.exoplayer2;

public class e extends Exception {

    public e(Throwable cause) {
        super(cause);
    }
}
