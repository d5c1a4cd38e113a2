/*
 * Creates and loads a Facebook interstitial for a placement with a FacebookInterstitialListener.
 * Returns a wrapper that shows the ad on demand and destroys it on teardown.
 */
package com.nordenor.android.sdk.networks.adapters.fullscreen;

import android.content.Context;

import com.nordenor.android.sdk.listeners.FacebookInterstitialListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper;
import com.facebook.ads.InterstitialAd;

public class FacebookInterstitialWrapper {

    public static AdWrapper getWrapper(final Context context, final AbstractAdClientView adClientView,
                                       String placementId) throws Exception {
        final InterstitialAd interstitial = new InterstitialAd(context, placementId);
        final FacebookInterstitialListener listener = new FacebookInterstitialListener(adClientView);
        // The listener is attached before loadAd so that the load results reach the client view.
        interstitial.setAdListener(listener);
        interstitial.loadAd();

        return new AdWrapper(interstitial) {
            @Override
            public void showAd() {
                if (interstitial != null) {
                    interstitial.show();
                } else if (listener != null) {
                    listener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
                }
            }

            @Override
            public void destroy() {
                // The ad is released first, then the base wrapper's own destroy runs.
                if (interstitial != null) {
                    interstitial.destroy();
                }
                super.destroy();
            }
        };
    }

}
