/*
 * Stand-in for the ad service's full-screen ad; no ad network is reached. A served ad is blank
 * and comes at once: loadAd makes it loaded. A shown ad closes at once, is no longer loaded, and
 * the listener's onAdClosed() is told.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener adListener;
    private AdRequest loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = adRequest;
    }

    public boolean isLoaded() {
        return loaded != null;
    }

    /**
     * Closes at once; the library's ad reports onAdClosed only once dismissed.
     */
    public void show() {
        loaded = null;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
