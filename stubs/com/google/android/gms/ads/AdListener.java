/*
 * Ad service stand-in (no ad service is rebuilt): the ad listener, told when an ad loads or fails.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
