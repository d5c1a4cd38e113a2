/*
 * Builds a Yandex interstitial for a block id, attaches a listener, and starts loading it before
 * returning the wrapper. The load request is built from the view's targeting parameters and, when
 * the view has a location watcher, from its current location. showAd displays the ad, and destroy
 * releases the Yandex ad before the base cleanup.
 */
package com.nordenor.android.sdk.networks.adapters.fullscreen;

import android.content.Context;
import android.location.Location;

import com.nordenor.android.sdk.listeners.YandexInterstitialListener;
import com.nordenor.android.sdk.networks.adapters.request.YandexRequestBuilder;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper;
import com.yandex.mobile.ads.InterstitialAd;

public class YandexWrapper {

    public static AdWrapper getWrapper(final Context context, final AbstractAdClientView adClientView, String blockId, boolean shouldOpenLinksInApp)
            throws Exception {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setBlockId(blockId);
        interstitialAd.shouldOpenLinksInApp(shouldOpenLinksInApp);
        // The listener is given the same open-links-in-app flag that was set on the ad, so both
        // see the same setting.
        final YandexInterstitialListener listener = new YandexInterstitialListener(adClientView, shouldOpenLinksInApp);
        interstitialAd.setInterstitialEventListener(listener);
        // When the view has no location watcher, the request is built with a null location.
        Location location = adClientView.getLocationWatcher() != null ? adClientView.getLocationWatcher().getLocation() : null;
        interstitialAd.loadAd(YandexRequestBuilder.buildRequest(context, adClientView.getParamParser().getTargetingParams(), location));

        return new AdWrapper(interstitialAd) {
            @Override
            public void destroy() {
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                super.destroy();
            }

            @Override
            public void showAd() {
                if(interstitialAd != null) {
                    interstitialAd.show();
                }
            }
        };
    }

}
