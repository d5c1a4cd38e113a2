/*
 * Requests an In Loco Media interstitial for an ad unit with custom targeting and returns a
 * wrapper that shows it. When no ad object is present, the failure is reported through a fresh
 * AdViewDelegate tagged with the IN_LOCO_MEDIA network type.
 */
package com.nordenor.android.sdk.networks.adapters.fullscreen;

import android.content.Context;

import com.nordenor.android.sdk.listeners.InLocoMediaListener;
import com.nordenor.android.sdk.networks.adapters.request.InLocoMediaTargeting;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;
import com.nordenor.android.sdk.view.AdWrapper;
import com.inlocomedia.android.ads.AdRequest;
import com.inlocomedia.android.ads.interstitial.InterstitialAd;

public class InLocoMediaInterstitialWrapper {

    public static AdWrapper getWrapper(final Context context,final AbstractAdClientView adClientView,
                                       String placementId) throws Exception {

        final InterstitialAd interstitialAd = new InterstitialAd(context);
        InLocoMediaListener inLocoMediaListener = new InLocoMediaListener(adClientView);
        interstitialAd.setInterstitialAdListener(inLocoMediaListener);
        // The timeout is set before loadAd so that it applies to this request.
        interstitialAd.setRequestTimeout(3);

        AdRequest adRequest = new AdRequest();
        adRequest.setAdUnitId(placementId);
        // Targeting parameters from the client view are written into the request before it is
        // sent.
        InLocoMediaTargeting.setUpCustomParams(context, adClientView.getParamParser().getTargetingParams(), adRequest);
        interstitialAd.loadAd(adRequest);

        return new AdWrapper(interstitialAd) {
            @Override
            public void showAd() {
                if (interstitialAd != null) {
                    interstitialAd.show();
                } else {
                    // Anonymous subclass with no overrides; the failure report carries the network
                    // type passed to its constructor.
                    AdViewDelegate delegate = new AdViewDelegate(AdNetworkType.IN_LOCO_MEDIA) {
                    };
                    delegate.onFailedToReceiveAd(adClientView);
                }
            }
        };
    }
}
