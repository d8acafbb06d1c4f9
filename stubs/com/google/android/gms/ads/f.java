/*
 * Ad service stand-in (no ad service is rebuilt): an interstitial whose every load succeeds with a
 * blank ad. The listener hears of it later on the main looper; showing it shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class f {
    private a listener;

    public f(Context context) {
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
    }

    /** loadAd */
    public void a(c request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }

    /** setAdListener */
    public void a(a listener) {
        this.listener = listener;
    }

    /** show */
    public void a() {
    }
}
