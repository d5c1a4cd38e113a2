/*
 * Creates and loads a MoPub interstitial for an ad unit. It applies test mode and, when ads are
 * enabled and targeting exists, keywords from the targeting parameters, then returns a wrapper
 * that shows and destroys the ad.
 */
package com.nordenor.android.sdk.networks.adapters.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.nordenor.android.sdk.listeners.MoPubListener;
import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.networks.adapters.request.KeywordTargeting;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubInterstitialWrapper {

    public static AdWrapper getWrapper(final Context context, final AbstractAdClientView adClientView,
                                       String placementId) throws Exception {
        // The constructor takes an Activity; any other context type fails this cast with
        // ClassCastException.
        final MoPubInterstitial moPubInterstitial = new MoPubInterstitial((Activity) context, placementId);
        // Test mode follows the SDK-wide flag on AbstractAdClientView.
        moPubInterstitial.setTesting(AbstractAdClientView.isTestMode());

        // Keywords are set only when ads are enabled and the parser returns targeting; a null
        // TargetingParams skips them instead of passing null to KeywordTargeting.
        if (AdsEnabledChecker.isEnabled(context)) {
            TargetingParams targetingParams = adClientView.getParamParser().getTargetingParams();
            if (targetingParams != null) {
                moPubInterstitial.setKeywords(KeywordTargeting.getKeywords(targetingParams));
            }
        }

        final MoPubListener listener = new MoPubListener(adClientView);
        // The listener is set before load so that load results reach the client view.
        moPubInterstitial.setInterstitialAdListener(listener);
        moPubInterstitial.load();

        return new AdWrapper(moPubInterstitial) {
            @Override
            public void destroy() {
                // Releases the MoPub interstitial without calling the base destroy.
                moPubInterstitial.destroy();
            }

            @Override
            public void showAd() {
                if (moPubInterstitial != null) {
                    moPubInterstitial.show();
                } else {
                    listener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
                }
            }
        };
    }
}
