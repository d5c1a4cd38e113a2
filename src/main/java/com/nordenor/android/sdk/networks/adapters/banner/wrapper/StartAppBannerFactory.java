/*
 * Creates a StartApp banner view sized in pixels from the format's dp dimensions. It wraps the
 * view so that pause and resume reach a StartAppAd created alongside it. The 120x600 and 300x250
 * formats are refused with a logged error and a null result; every other format is accepted.
 */
package com.nordenor.android.sdk.networks.adapters.banner.wrapper;

import android.content.Context;
import android.view.ViewGroup;

import com.nordenor.android.sdk.listeners.StartAppAdListener;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class StartAppBannerFactory {

    public static AdViewWrapper getWrapper(final Context context,
                                           final AbstractAdClientView adClientView,
                                           final AdType adType) throws Exception {

        AdViewWrapper wrapper = null;

        if (adType == AdType.BANNER_120X600 || adType == AdType.BANNER_300X250) {
            AdClientLog.e("AdClientSDK", "StartApp doesn't support specified format", null);
        } else {
            final StartAppAd startAppAd = new StartAppAd(context);
            final Banner banner = new Banner(context, new StartAppAdListener(adClientView));

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    dpToPx(adType.getWidth(), context),
                    dpToPx(adType.getHeight(), context));
            banner.setLayoutParams(params);

            wrapper = new AdViewWrapper(banner) {
                @Override
                public void pause() {
                    // Lifecycle calls go to the StartAppAd, not to the banner view itself; destroy
                    // is left to the base class.
                    startAppAd.onPause();
                }

                @Override
                public void resume() {
                    startAppAd.onResume();
                }
            };
        }

        return wrapper;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel, for example 90 dp at density
     * 1.75 gives 157.5, then 158.0, then 158.
     */
    private static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

}
