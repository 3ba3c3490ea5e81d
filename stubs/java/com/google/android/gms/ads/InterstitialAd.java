// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads, not to be had here).
// It shows no ads: isLoaded() is always false, so callers go straight on.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Loads without an ad unit ID; the library's throws.
     */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
