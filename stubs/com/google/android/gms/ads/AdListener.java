/*
 * Stand-in for the ad service's listener; no ad network is reached. Only the callbacks that
 * MainActivity overrides: onAdLoaded() when an ad has loaded, onAdClosed() when a shown ad has
 * closed, and onAdFailedToLoad(int) when loading fails.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
