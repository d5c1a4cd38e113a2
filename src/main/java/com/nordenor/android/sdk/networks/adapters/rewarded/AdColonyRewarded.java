/*
 * Requests an AdColony rewarded ad for a zone and returns a wrapper whose show call is handed to
 * the listener. That one listener is passed to the request, registered as AdColony's reward
 * listener and given to the wrapper, so load, reward and show all meet in one object tied to the
 * ad view.
 */
package com.nordenor.android.sdk.networks.adapters.rewarded;

import android.content.Context;

import com.nordenor.android.sdk.listeners.AdColonyListener2;
import com.nordenor.android.sdk.networks.adapters.request.AdColonyTargeting;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper2;
import com.adcolony.sdk.AdColony;

public class AdColonyRewarded {

    public static AdWrapper2 getWrapper(Context context, AbstractAdClientView adClientView,
                                        String zoneId)
            throws Exception {
        AdColonyListener2 adColonyListener =
                new AdColonyListener2(adClientView);
        // Registered through a static setter before the request is made, so a later call to this
        // method replaces it with that call's listener.
        AdColony.setRewardListener(adColonyListener);
        // The ad options come from targeting built from the context and the ad view.
        AdColony.requestInterstitial(zoneId, adColonyListener, AdColonyTargeting.getAdColonyAdOptions(context,
                adClientView));

        return new AdWrapper2(adColonyListener) {
            @Override
            public void showAd() {
                if (adColonyListener != null) {
                    adColonyListener.showAd();
                }
            }
        };
    }
}
