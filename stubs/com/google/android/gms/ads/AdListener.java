/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the member the app
 * calls. InterstitialAd calls onAdClosed when a shown ad is closed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * The SDK class also has load and failure callbacks.
     */
    public void onAdClosed() {
    }
}
