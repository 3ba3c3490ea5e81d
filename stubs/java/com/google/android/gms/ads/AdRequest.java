// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads, not to be had here).
// It carries nothing: this stand-in shows no ads.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
