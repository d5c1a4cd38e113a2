/*
 * Preloads an AppLovin incentivized interstitial using the SDK instance for a key, and returns a
 * wrapper that shows it once ready. One listener receives the preload callbacks and also fills all
 * four listener slots of show. Every event from loading through display therefore reaches the same
 * object tied to the ad view.
 */
package com.nordenor.android.sdk.networks.adapters.rewarded;

import android.content.Context;

import com.nordenor.android.sdk.listeners.AppLovinAdListener;
import com.nordenor.android.sdk.networks.adapters.applovin.AppLovinSdkListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper2;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinRewarded {
    public static AdWrapper2 getWrapper(Context context, AbstractAdClientView adClientView,
                                        String key)
            throws Exception {
        // The SDK instance is looked up by the given key, with an AppLovinSdkListener built from
        // the context.
        final AppLovinSdk sdk =
                AppLovinSdk.getInstance(key, new AppLovinSdkListener(context),
                        context);
        final AppLovinIncentivizedInterstitial incentivizedInterstitial =
                AppLovinIncentivizedInterstitial.create(sdk);
        final AppLovinAdListener listener = new AppLovinAdListener(adClientView);
        incentivizedInterstitial.preload(listener);
        return new AdWrapper2(listener) {
            @Override
            public void showAd() {
                if (incentivizedInterstitial != null &&
                        incentivizedInterstitial.isAdReadyToDisplay()) {
                    incentivizedInterstitial.show(context, listener, listener,
                            listener, listener);
                } else {
                    // When no ad is ready to display, the listener reports a failure to receive
                    // the ad instead of anything being thrown.
                    listener.onFailedToReceiveAd(adClientView, "Error displaying rewarded ad");
                }
            }
        };
    }
}
