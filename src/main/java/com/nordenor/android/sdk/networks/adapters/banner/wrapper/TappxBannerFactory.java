/*
 * Creates a Tappx banner for a key and one of two supported formats, 320x50 or 728x90, and starts
 * one load. Auto refresh is off and a TappxAdListener bound to the client view gets the callbacks.
 * Other formats log an error and return null. The wrapper destroys the banner on destroy and
 * leaves pause and resume to the base class.
 */
package com.nordenor.android.sdk.networks.adapters.banner.wrapper;

import android.content.Context;

import com.nordenor.android.sdk.listeners.TappxAdListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.tappx.sdk.android.TappxBanner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TappxBannerFactory {

    /**
     * Any format not listed here, such as 300x250, has no Tappx size and gets a null wrapper.
     */
    private static final Map<AdType, TappxBanner.AdSize> mappings = new ConcurrentHashMap<>();

    static {
        mappings.put(AdType.BANNER_320X50, TappxBanner.AdSize.BANNER_320x50);
        mappings.put(AdType.BANNER_728X90, TappxBanner.AdSize.BANNER_728x90);
    }

    public static AdViewWrapper getWrapper(final Context context,
                                           final AbstractAdClientView adClientView,
                                           AdType adType,
                                           String tappxKey) throws Exception {
        AdViewWrapper wrapper = null;
        TappxBanner.AdSize adSize = mappings.get(adType);
        if (adSize == null) {
            AdClientLog.e("AdClientSDK", "Tappx doesn't support specified format", null);
        } else {

            final TappxBanner banner = new TappxBanner(context, tappxKey);
            banner.setAdSize(adSize);
            // With auto refresh off, each further ad needs another loadAd call.
            banner.setEnableAutoRefresh(false);
            banner.setListener(new TappxAdListener(adClientView));
            banner.loadAd();
            wrapper = new AdViewWrapper(banner) {
                @Override
                public void destroy() {
                    if (banner != null) {
                        banner.destroy();
                    }
                }
            };
        }

        return wrapper;
    }

}
