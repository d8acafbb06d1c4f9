/*
 * ExoPlayer 2.4.2 stand-in: the renderers factory. Sound output is a device, so it renders nothing.
 */
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public static final int EXTENSION_RENDERER_MODE_OFF = 0;

    /**
     * Arguments ignored, unlike ExoPlayer.
     */
    public DefaultRenderersFactory(Context context, Object drmSessionManager, int extensionRendererMode) {
    }
}
