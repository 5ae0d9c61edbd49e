/*
 * Stand-in for the ad service's full-screen ad; no ad network is reached. A served ad is blank
 * and comes at once: loadAd makes it loaded. Its field a says whether it has loaded (a.a()) and
 * shows it (a.c()); a shown ad closes at once, is no longer loaded, and the listener's c() is
 * told.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public final Ad a = new Ad();
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        a.loaded = adRequest;
    }

    public final class Ad {
        AdRequest loaded;

        public boolean a() {
            return loaded != null;
        }

        public void c() {
            loaded = null;
            if (adListener != null) {
                adListener.c();
            }
        }
    }
}
