/*
 * Builds a Yandex banner view for one of three supported sizes, starts its ad request with
 * targeting and an optional location, and returns an AdViewWrapper that passes the host's resume,
 * pause and destroy calls on to the Yandex view. Network events reach the client view through a
 * YandexAdEventListener, which is attached before loading. An unsupported size is logged as an
 * error and yields null, so callers must check the result.
 */
package com.nordenor.android.sdk.networks.adapters.banner.wrapper;

import android.content.Context;
import android.location.Location;

import com.nordenor.android.sdk.listeners.YandexAdEventListener;
import com.nordenor.android.sdk.networks.adapters.request.YandexRequestBuilder;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.yandex.mobile.ads.AdSize;
import com.yandex.mobile.ads.AdView;

import java.util.HashMap;
import java.util.Map;

public class YandexBannerWrapper {

    /**
     * Maps SDK ad types to Yandex sizes. The static block fills it once and the shown code only
     * reads it afterwards; any AdType without an entry counts as unsupported.
     */
    private static final Map<AdType, AdSize> mappings = new HashMap<>();

    static {
        mappings.put(AdType.BANNER_320X50, AdSize.BANNER_320x50);
        mappings.put(AdType.BANNER_300X250, AdSize.BANNER_300x250);
        mappings.put(AdType.BANNER_728X90, AdSize.BANNER_728x90);
    }

    public static AdViewWrapper getWrapper(Context context, final AbstractAdClientView adClientView,
                                           AdType adType, String blockId, boolean shouldOpenLinksInApp) throws Exception {
        final AdViewWrapper wrapper;
        // For example, BANNER_300X250 maps to BANNER_300x250 and goes on to load, while any type
        // missing from the map gives null and takes the error branch.
        AdSize adSize = mappings.get(adType);
        if (adSize == null) {
            AdClientLog.e("AdClientSDK", "Network doesn't support specified format", null);
            wrapper = null;
        } else {
            AdView adView = new AdView(context);
            adView.setBlockId(blockId);
            adView.setAdSize(adSize);
            adView.shouldOpenLinksInApp(shouldOpenLinksInApp);
            YandexAdEventListener listener = new YandexAdEventListener(adClientView, shouldOpenLinksInApp);
            // The listener is set before loadAd so that the load callbacks reach the client view.
            adView.setAdEventListener(listener);
            // Location is optional: with no location watcher, the request is built with null.
            Location location = adClientView.getLocationWatcher() != null ? adClientView.getLocationWatcher().getLocation() : null;
            adView.loadAd(YandexRequestBuilder.buildRequest(context, adClientView.getParamParser().getTargetingParams(), location));
            
            wrapper = new AdViewWrapper(adView) {
                @Override
                public void resume() {
                    super.resume();
                    if (getView() != null && getView() instanceof AdView) {
                        ((AdView) getView()).resume();
                    }
                }

                @Override
                public void pause() {
                    super.pause();
                    if (getView() != null && getView() instanceof AdView) {
                        ((AdView) getView()).pause();
                    }
                }

                @Override
                public void destroy() {
                    // The Yandex view is destroyed before the base teardown runs, whereas resume
                    // and pause call super first.
                    if (getView() != null && getView() instanceof AdView) {
                        ((AdView) getView()).destroy();
                    }
                    super.destroy();
                }
            };

        }

        return wrapper;
    }
}
