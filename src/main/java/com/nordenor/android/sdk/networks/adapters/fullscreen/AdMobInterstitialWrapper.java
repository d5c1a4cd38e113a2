/*
 * Creates an AdMob interstitial for an ad unit, sets its listener before the request, starts
 * loading, and returns a wrapper that shows the ad once it is loaded.
 */
package com.nordenor.android.sdk.networks.adapters.fullscreen;

import android.content.Context;

import com.nordenor.android.sdk.listeners.AdMobInterstitialListener;
import com.nordenor.android.sdk.networks.adapters.request.AdMobTargeting;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitialWrapper {

    public static AdWrapper getWrapper(final Context context, final AbstractAdClientView adClientView,
                                                 String adUnitId) throws Exception {

        final InterstitialAd interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(adUnitId);
        final AdMobInterstitialListener clientAdMobInterstitialListener = new AdMobInterstitialListener(adClientView, interstitial);
        interstitial.setAdListener(clientAdMobInterstitialListener);

        // The request carries targeting from AdMobTargeting. Loading is asynchronous, so showAd
        // can be called before the ad is ready.
        interstitial.loadAd(AdMobTargeting.initAdRequestBuilder(context, adClientView).build());

        return new AdWrapper(interstitial) {
            @Override
            public void showAd() {
                // If the ad is not loaded yet, the failure is reported through the same listener
                // with a null message, so the client view still gets an outcome.
                if (interstitial != null && interstitial.isLoaded()) interstitial.show();
                else {
                    clientAdMobInterstitialListener.onFailedToReceiveAd(adClientView, null);
                }
            }
        };

    }

}
