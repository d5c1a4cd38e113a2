/*
 * Gets an AppLovin SDK instance for a key, creates an interstitial dialog and loads the next
 * interstitial ad. One AppLovinAdListener receives the load, display, click and video playback
 * events. The returned wrapper shows the dialog when an ad is ready and otherwise reports a
 * failure through that listener.
 */
package com.nordenor.android.sdk.networks.adapters.fullscreen;

import android.content.Context;

import com.nordenor.android.sdk.listeners.AppLovinAdListener;
import com.nordenor.android.sdk.networks.adapters.applovin.AppLovinSdkListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialWrapper {

    public static AdWrapper getWrapper(final Context context, final AbstractAdClientView adClientView,
                                                 String key) throws Exception {
        // The instance is looked up by key and context. The same instance creates the dialog and
        // serves the load below.
        AppLovinSdk sdk = AppLovinSdk.getInstance(key, new AppLovinSdkListener(context), context);

        final AppLovinAdListener listener = new AppLovinAdListener(adClientView);
        final AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(sdk, context);
        interstitialAd.setAdLoadListener(listener);
        interstitialAd.setAdDisplayListener(listener);
        interstitialAd.setAdClickListener(listener);
        interstitialAd.setAdVideoPlaybackListener(listener);
        // The load goes through the SDK's ad service, not through the dialog. Its callback goes to
        // the same listener that is set as the dialog's load listener, and showAd checks
        // isAdReadyToDisplay before it shows anything.
        sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, listener);

        return new AdWrapper(interstitialAd) {
            @Override
            public void showAd() {
                if (interstitialAd != null && interstitialAd.isAdReadyToDisplay()) {
                    interstitialAd.show();
                } else {
                    listener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
                }
            }
        };
    }
}
