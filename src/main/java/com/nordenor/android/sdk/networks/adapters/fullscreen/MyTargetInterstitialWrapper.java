/*
 * Creates and loads a myTarget interstitial for an integer slot. Returns a wrapper, built around
 * the listener, that shows the ad and destroys it before the base teardown.
 */
package com.nordenor.android.sdk.networks.adapters.fullscreen;

import android.content.Context;

import com.nordenor.android.sdk.listeners.MyTargetListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper;
import com.my.target.ads.InterstitialAd;

public class MyTargetInterstitialWrapper {

    public static AdWrapper getWrapper(final Context context, final AbstractAdClientView adClientView,
                                       int slotId) throws Exception {
        final InterstitialAd interstitialAd = new InterstitialAd(slotId, context);
        final MyTargetListener listener = new MyTargetListener(adClientView);
        // The listener is set before load so that the load result reaches the client view through
        // it.
        interstitialAd.setListener(listener);
        interstitialAd.load();

        return new AdWrapper(listener) {
            @Override
            public void showAd() {
                if (interstitialAd != null) {
                    interstitialAd.show();
                } else {
                    listener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
                }
            }

            @Override
            public void destroy() {
                // The ad is destroyed first, then the base wrapper's destroy runs.
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                super.destroy();
            }
        };
    }

}
