// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads, not to be had here).
// No ad is ever shown, so no method is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
