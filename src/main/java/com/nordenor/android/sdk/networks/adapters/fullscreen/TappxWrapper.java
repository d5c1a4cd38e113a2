/*
 * Creates a Tappx interstitial for the given key, attaches a listener bound to the ad view, and
 * starts loading before returning a wrapper that shows the ad on demand. Because loading begins
 * inside getWrapper, the wrapper is usually returned before the ad is ready.
 */
package com.nordenor.android.sdk.networks.adapters.fullscreen;

import android.content.Context;

import com.nordenor.android.sdk.listeners.TappxInterstitialListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper;
import com.tappx.sdk.android.TappxInterstitial;

public class TappxWrapper {

    public static AdWrapper getWrapper(final Context context, final AbstractAdClientView adClientView,
            final String tappxKey) throws Exception {
        final TappxInterstitial tappxInterstitial = new TappxInterstitial(context, tappxKey);
        tappxInterstitial.setAutoShowWhenReady(true);
        final TappxInterstitialListener listener = new TappxInterstitialListener(adClientView);
        tappxInterstitial.setListener(listener);
        // Auto-show is left disabled when loadAd runs, so a finished load does not display the ad
        // by itself and display waits for showAd.
        tappxInterstitial.setAutoShowWhenReady(false);
        tappxInterstitial.loadAd();
        return new AdWrapper(tappxInterstitial) {
            @Override
            public void showAd() {
                // If the load has not completed, the failure goes to the same listener that
                // receives the interstitial's load events.
                if (tappxInterstitial != null && tappxInterstitial.isReady()) {
                    tappxInterstitial.show();
                } else {
                    listener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
                }
            }
        };
    }
}
