/*
 * ExoPlayer 2.4.2 stand-in: the player. Preparing opens the media source's URI over HTTP with its
 * user agent on a background thread and reads it until the end or a stop; the first bytes make it
 * ready. Sound output is a device, so the bytes are dropped. Listeners hear each change on the
 * main looper: at once for calls made there, posted for what the reading thread finds.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.gu;

public class s {
    private final List<f.a> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean playWhenReady;
    private int playbackState = 1;
    private volatile Thread loader;
    private volatile HttpURLConnection connection;

    /** prepare */
    public void a(final gu mediaSource) {
        c();
        setState(2);
        loader = new Thread(new Runnable() {
            @Override
            public void run() {
                load(mediaSource, Thread.currentThread());
            }
        });
        loader.setDaemon(true);
        loader.start();
    }

    /** setPlayWhenReady */
    public void a(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            for (f.a listener : listeners) {
                listener.a(playWhenReady, playbackState);
            }
        }
    }

    /** getPlayWhenReady */
    public boolean b() {
        return playWhenReady;
    }

    /** stop */
    public void c() {
        loader = null;
        HttpURLConnection open = connection;
        if (open != null) {
            open.disconnect();
        }
        setState(1);
    }

    /** release */
    public void d() {
        c();
        listeners.clear();
    }

    /** getPlaybackState */
    public int a() {
        return playbackState;
    }

    /** addListener */
    public void a(f.a listener) {
        listeners.add(listener);
    }

    private void setState(int state) {
        if (playbackState != state) {
            playbackState = state;
            for (f.a listener : listeners) {
                listener.a(playWhenReady, state);
            }
        }
    }

    private void load(gu mediaSource, final Thread self) {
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
                    postState(self, 3);
                }
            }
            in.close();
            postState(self, 4);
        } catch (final IOException ex) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (loader == self) {
                        loader = null;
                        playbackState = 1;
                        for (f.a listener : listeners) {
                            listener.a(new e(ex));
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
