/*
 * Builds a MoPub banner for an ad unit and loads it once. Auto refresh is off, test mode comes
 * from the client view, and a MoPubAdListener bound to the client view gets the callbacks.
 * Location and keywords from the client view's targeting are applied only when AdsEnabledChecker
 * allows it for the context. The returned MoPubWrapper records the unit ID and test flag and
 * destroys the view on destroy; pause and resume come from the base class.
 */
package com.nordenor.android.sdk.networks.adapters.banner.wrapper;

import android.content.Context;

import com.nordenor.android.sdk.listeners.MoPubAdListener;
import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.networks.adapters.request.KeywordTargeting;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.mopub.mobileads.MoPubView;

public class MoPubBannerFactory {

    public static AdViewWrapper getWrapper(final Context context,
                                           final AbstractAdClientView adClientView,
                                           String adUnitId)
            throws Exception {

        MoPubView moPubView = new MoPubView(context);
        // With auto refresh off, each new ad comes only from another loadAd call.
        moPubView.setAutorefreshEnabled(false);
        moPubView.setAdUnitId(adUnitId);
        // The test flag is read here and again when the wrapper is built below. The wrapper records
        // the value read then.
        moPubView.setTesting(AbstractAdClientView.isTestMode());
        moPubView.setBannerAdListener(new MoPubAdListener(adClientView));

        // When this check fails, the request goes out with no location and no keywords.
        if (AdsEnabledChecker.isEnabled(context)) {
            TargetingParams targetingParams = adClientView.getParamParser().getTargetingParams();
            if (targetingParams != null) {
                // A missing location leaves the view's location unset, while keywords are set
                // whenever targeting parameters exist.
                if (targetingParams.getLocation() != null) {
                    moPubView.setLocation(targetingParams.getLocation());
                }
                moPubView.setKeywords(KeywordTargeting.getKeywords(targetingParams));
            }
        }

        moPubView.loadAd();
        return new MoPubWrapper(moPubView, adUnitId, AbstractAdClientView.isTestMode());
    }

    private static class MoPubWrapper extends AdViewWrapper{

        /**
         * Public and final, so callers can read which unit and test mode the view was created
         * with.
         */
        public final String adUnitId;
        public final boolean testing;

        MoPubWrapper(MoPubView moPubView, String adUnitId, boolean testing){
            super(moPubView);
            this.adUnitId = adUnitId;
            this.testing = testing;
        }

        @Override
        public MoPubView getView() {
            return (MoPubView)super.getView();
        }

        @Override
        public void destroy() {
            getView().destroy();
        }
    }

}
