/*
 * Builds a Facebook banner view for a placement, attaches a FacebookAdListener tied to the ad
 * client view, starts its load and wraps it so destroy releases the view. Formats come from a
 * three-entry size table; BANNER_468X60 and any other unlisted type log an error and return null.
 */
package com.nordenor.android.sdk.networks.adapters.banner.wrapper;

import android.content.Context;

import com.nordenor.android.sdk.listeners.FacebookAdListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FacebookBannerFactory {

    /**
     * Only read after the static block fills it; the three sizes match formats by height: 50, 250
     * and 90.
     */
    private static Map<AdType, AdSize> mappings = new ConcurrentHashMap<>();

    static {
        mappings.put(AdType.BANNER_320X50, AdSize.BANNER_HEIGHT_50);
        mappings.put(AdType.BANNER_300X250, AdSize.RECTANGLE_HEIGHT_250);
        mappings.put(AdType.BANNER_728X90, AdSize.BANNER_HEIGHT_90);
    }

    public static AdViewWrapper getWrapper(final Context context,
                                           final AbstractAdClientView adClientView,
                                           AdType adType,
                                           String placementId) {
        AdViewWrapper wrapper = null;
        AdSize adSize = mappings.get(adType);
        if (adSize == null) {
            AdClientLog.e("AdClientSDK", "Facebook doesn't support specified format", null);
        } else {
            AdView adView = new AdView(context, placementId, adSize);
            adView.setAdListener(new FacebookAdListener(adClientView));
            adView.loadAd();
            wrapper = new AdViewWrapper(adView) {
                // Releases the ad view first and then lets the base class do its own cleanup;
                // pause and resume are left to the base class.
                @Override
                public void destroy() {
                    if (adView != null) {
                        adView.destroy();
                    }
                    super.destroy();
                }
            };
        }
        return wrapper;
    }
}
