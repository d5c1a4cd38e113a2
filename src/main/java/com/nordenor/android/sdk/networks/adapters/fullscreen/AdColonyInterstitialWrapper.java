/*
 * Requests an AdColony interstitial for a zone and returns a wrapper whose showAd is handed to the
 * same listener that receives the request's callbacks.
 */
package com.nordenor.android.sdk.networks.adapters.fullscreen;

import android.content.Context;

import com.nordenor.android.sdk.listeners.AdColonyListener;
import com.nordenor.android.sdk.networks.adapters.request.AdColonyTargeting;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper;
import com.adcolony.sdk.AdColony;

public class AdColonyInterstitialWrapper {

    public static AdWrapper getWrapper(final Context context, final AbstractAdClientView adClientView,
                                       final String zoneId) throws Exception {
        final AdColonyListener adColonyListener = new AdColonyListener(adClientView);
        // The request starts at once, with options built from the context and client view; display
        // happens later, only through the listener's showAd.
        AdColony.requestInterstitial(zoneId, adColonyListener, AdColonyTargeting.getAdColonyAdOptions(context, adClientView));
        return new AdWrapper(adColonyListener) {
            @Override
            public void showAd() {
                if (adColonyListener != null) adColonyListener.showAd();
            }

        };
    }
}
