/*
 * ExoPlayer 2.4.2 stand-in: the renderers factory. Sound output is a device, so it renders nothing.
 */
package com.google.android.exoplayer2;

import android.content.Context;

public class d {

    public d(Context context, Object drmSessionManager, int extensionRendererMode) {
    }
}
