/*
 * ExoPlayer 2.4.2 stand-in: the player factory.
 */
package com.google.android.exoplayer2;

import unnamed.is;

public class g {

    /** newSimpleInstance */
    public static s a(d renderersFactory, is trackSelector) {
        return new s();
    }
}
