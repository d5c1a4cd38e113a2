/*
 * Creates an AppLovin banner for the 320x50 format only, sized from the format's dp dimensions,
 * and starts loading it at once. The SDK instance is fetched for the given key with an
 * AppLovinSdkListener. One AppLovinAdListener2 receives load, display, click and view events. The
 * returned anonymous wrapper forwards pause, resume and destroy to the view. Any other format logs
 * an error and yields null.
 */
package com.nordenor.android.sdk.networks.adapters.banner.wrapper;

import android.content.Context;
import android.widget.FrameLayout;

import com.nordenor.android.sdk.listeners.AppLovinAdListener2;
import com.nordenor.android.sdk.networks.adapters.applovin.AppLovinSdkListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

public class AppLovinBannerFactory {

    public static AdViewWrapper getWrapper(final Context context,
                                           final AbstractAdClientView adClientView,
                                           AdType adType,
                                           String sdkKey) throws Exception {
        AdViewWrapper wrapper = null;
        // Every format except BANNER_320X50 is refused, since the view is always created with
        // AppLovinAdSize.BANNER.
        if (adType != AdType.BANNER_320X50) {
            AdClientLog.e("AdClientSDK", "Applovin doesn't support specified format", null);
        } else {
            final AppLovinSdk sdk = AppLovinSdk.getInstance(sdkKey, new AppLovinSdkListener(context), context);
            final AppLovinAdView appLovinAdView = new AppLovinAdView(sdk, AppLovinAdSize.BANNER, context);
            // Width and height are the format's values converted from dp to pixels, for example
            // 320 by 50 dp becomes 640 by 100 pixels at density 2.
            appLovinAdView.setLayoutParams(new FrameLayout.LayoutParams(AppLovinSdkUtils.dpToPx(context, adType.getWidth()), AppLovinSdkUtils.dpToPx(context, adType.getHeight())));
            // A single listener object serves all four callback kinds, so every event reaches the
            // same object bound to this client view.
            AppLovinAdListener2 listener = new AppLovinAdListener2(adClientView);
            appLovinAdView.setAdLoadListener(listener);
            appLovinAdView.setAdDisplayListener(listener);
            appLovinAdView.setAdClickListener(listener);
            appLovinAdView.setAdViewEventListener(listener);
            appLovinAdView.loadNextAd();
            wrapper = new AdViewWrapper(appLovinAdView) {
                @Override
                public void pause() {
                    if (appLovinAdView != null) {
                        appLovinAdView.pause();
                    }
                }

                @Override
                public void resume() {
                    if (appLovinAdView != null) {
                        appLovinAdView.resume();
                    }
                }

                @Override
                public void destroy() {
                    if (appLovinAdView != null) {
                        appLovinAdView.destroy();
                    }
                }
            };
        }
        return wrapper;
    }
}
