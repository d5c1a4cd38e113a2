/*
 * Turns an SDK ad format into an AdMob banner inside an AdViewWrapper and starts loading it.
 * getWrapper looks the format up in a fixed size table. It reuses a pooled wrapper from the ad
 * client view when that wrapper's unit ID and format match; otherwise it builds a new AdView,
 * wires an AdMobAdListener to the client view and stores the new wrapper in the pool. Every call,
 * reused or new, sends a fresh ad request built from the client view's targeting.
 */
package com.nordenor.android.sdk.networks.adapters.banner.wrapper;

import android.content.Context;

import com.nordenor.android.sdk.listeners.AdMobAdListener;
import com.nordenor.android.sdk.networks.adapters.request.AdMobTargeting;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdMobBannerFactory {

    /**
     * Filled once by the static block below. A format outside its four entries makes getWrapper
     * log an error and return null rather than throw.
     */
    private static final Map<AdType, AdSize> mappings = new ConcurrentHashMap<>();

    static {
        mappings.put(AdType.BANNER_320X50, AdSize.BANNER);
        mappings.put(AdType.BANNER_300X250, AdSize.MEDIUM_RECTANGLE);
        mappings.put(AdType.BANNER_468X60, AdSize.FULL_BANNER);
        mappings.put(AdType.BANNER_728X90, AdSize.LEADERBOARD);
    }

    public static AdViewWrapper getWrapper(final Context context,
                                           final AbstractAdClientView adClientView,
                                           AdType adType,
                                           String adUnitId) throws Exception {
        AdMobWrapper wrapper = null;
        AdSize adSize = mappings.get(adType);
        if (adSize == null) {
            AdClientLog.e("AdClientSDK", "ADMOB doesn't support specified format", null);
        } else {
            wrapper = adClientView.getViewWrapperFromPool(AdMobWrapper.class);
            // A pooled view is reused only when it was built for the same ad unit and format
            if (wrapper == null || !wrapper.adUnitId.equals(adUnitId) || wrapper.adType != adType) {
                AdView adView = new AdView(context);
                adView.setAdUnitId(adUnitId);
                adView.setAdSize(adSize);
                adView.setAdListener(new AdMobAdListener(adClientView));
                wrapper = new AdMobWrapper(adView, adUnitId, adType);
                // The new wrapper goes into the pool under the AdMobWrapper class, so a later call
                // with the same unit and format can take it back.
                adClientView.putViewWrapperToPool(AdMobWrapper.class, wrapper);
            }
            // Runs for both reused and new wrappers, so a reused view also requests a new ad.
            wrapper.getView().loadAd(AdMobTargeting.initAdRequestBuilder(context, adClientView).build());
        }
        return wrapper;
    }

    /**
     * Remembers the unit ID and format its AdView was built with, which getWrapper compares before
     * reuse; pause, resume and destroy go straight to the AdView.
     */
    private static class AdMobWrapper extends AdViewWrapper{

        private final String adUnitId;
        private final AdType adType;

        AdMobWrapper(final AdView view, String adUnitId, AdType adType){
            super(view);
            this.adUnitId = adUnitId;
            this.adType = adType;
        }

        @Override
        public AdView getView() {
            // The cast holds because the constructor only accepts an AdView.
            return (AdView)super.getView();
        }

        @Override
        public void pause() {
            getView().pause();
        }

        @Override
        public void resume() {
            getView().resume();
        }

        @Override
        public void destroy() {
            getView().destroy();
        }
    }
}
