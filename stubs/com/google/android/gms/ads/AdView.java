/*
 * Ad service stand-in (no ad service is rebuilt): a banner whose every load succeeds with a blank
 * ad, the text and colour the layout gives it. Loading and telling the listener are the
 * interstitial stand-in's, so the listener hears of it later on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in this stub; the real AdView is a ViewGroup.
 */
public class AdView extends TextView {
    private final InterstitialAd ad;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ad = new InterstitialAd(context);
    }

    public void loadAd(AdRequest request) {
        ad.loadAd(request);
    }

    public void setAdListener(AdListener listener) {
        ad.setAdListener(listener);
    }
}
