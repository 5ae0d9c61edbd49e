/*
 * Stand-in for the ad service's banner; no ad network is reached. A served banner is blank and
 * comes at once: loadAd tells the listener's onAdLoaded() that it has loaded. A blank banner has
 * nothing to do on resume, pause or destroy.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Reports loaded at once; the library's AdView loads asynchronously and can fail.
     */
    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
