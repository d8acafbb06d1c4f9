/*
 * ExoPlayer 2.4.2 stand-in: the data source factory: streams are read over HTTP with this user agent.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory {
    public final String userAgent;

    /**
     * The context is ignored here, unlike ExoPlayer, which opens local URIs with it.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.userAgent = userAgent;
    }
}
