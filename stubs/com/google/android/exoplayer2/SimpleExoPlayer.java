/*
 * ExoPlayer 2.4.2 stand-in: the player. Preparing opens the media source's URI over HTTP with its
 * user agent on a background thread and reads it until the end or a stop; the first bytes make it
 * ready. Sound output is a device, so the bytes are dropped. Listeners hear each change on the
 * main looper: at once for calls made there, posted for what the reading thread finds.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike the library's SimpleExoPlayer, this does not implement ExoPlayer and offers no methods
 * beyond these.
 */
public class SimpleExoPlayer {
    private final List<ExoPlayer.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean playWhenReady;
    private int playbackState = ExoPlayer.STATE_IDLE;
    private volatile Thread loader;
    private volatile HttpURLConnection connection;

    /**
     * Takes only an ExtractorMediaSource, where the library's prepare accepts any MediaSource.
     */
    public void prepare(final ExtractorMediaSource mediaSource) {
        stop();
        setState(ExoPlayer.STATE_BUFFERING);
        loader = new Thread(new Runnable() {
            @Override
            public void run() {
                load(mediaSource, Thread.currentThread());
            }
        });
        loader.setDaemon(true);
        loader.start();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            for (ExoPlayer.EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void stop() {
        loader = null;
        HttpURLConnection open = connection;
        if (open != null) {
            open.disconnect();
        }
        setState(ExoPlayer.STATE_IDLE);
    }

    public void release() {
        stop();
        listeners.clear();
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void addListener(ExoPlayer.EventListener listener) {
        listeners.add(listener);
    }

    private void setState(int state) {
        if (playbackState != state) {
            playbackState = state;
            for (ExoPlayer.EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        }
    }

    private void load(ExtractorMediaSource mediaSource, final Thread self) {
        try {
            HttpURLConnection open = (HttpURLConnection) new URL(mediaSource.uri.toString()).openConnection();
            connection = open;
            open.setRequestProperty("User-Agent", mediaSource.dataSourceFactory.userAgent);
            int code = open.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("Response code: " + code);
            }
            InputStream in = open.getInputStream();
            byte[] buffer = new byte[4096];
            boolean ready = false;
            while (loader == self && in.read(buffer) != -1) {
                if (!ready) {
                    ready = true;
                    postState(self, ExoPlayer.STATE_READY);
                }
            }
            in.close();
            postState(self, ExoPlayer.STATE_ENDED);
        } catch (final IOException ex) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (loader == self) {
                        loader = null;
                        playbackState = ExoPlayer.STATE_IDLE;
                        for (ExoPlayer.EventListener listener : listeners) {
                            listener.onPlayerError(new ExoPlaybackException(ex));
                        }
                    }
                }
            });
        }
    }

    private void postState(final Thread self, final int state) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loader == self) {
                    setState(state);
                }
            }
        });
    }
}
