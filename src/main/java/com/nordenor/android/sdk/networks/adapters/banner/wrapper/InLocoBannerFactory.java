/*
 * Creates an In Loco Media display banner for a format, adds targeting from the client view's
 * parameter parser to the request and starts loading. The returned wrapper forwards destroy, pause
 * and resume to the ad view around the base class's own handling. The context must be an Activity,
 * since pause casts it to read whether the activity is finishing.
 */
package com.nordenor.android.sdk.networks.adapters.banner.wrapper;

import android.app.Activity;
import android.content.Context;

import com.nordenor.android.sdk.listeners.InLocoAdListener;
import com.nordenor.android.sdk.networks.adapters.request.InLocoMediaTargeting;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.inlocomedia.android.ads.AdRequest;
import com.inlocomedia.android.ads.AdView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InLocoBannerFactory {

    /**
     * The four entries cover the listed banner sizes. For an unlisted format mappings.get returns
     * null, and that null is passed straight to setType.
     */
    private static final Map<AdType, com.inlocomedia.android.ads.AdType> mappings = new ConcurrentHashMap<>();

    static {
        mappings.put(AdType.BANNER_320X50, com.inlocomedia.android.ads.AdType.DISPLAY_BANNER_SMALL);
        mappings.put(AdType.BANNER_300X250, com.inlocomedia.android.ads.AdType.DISPLAY_BANNER_MEDIUM_RECTANGLE);
        mappings.put(AdType.BANNER_468X60, com.inlocomedia.android.ads.AdType.DISPLAY_BANNER_FULL_IAB);
        mappings.put(AdType.BANNER_728X90, com.inlocomedia.android.ads.AdType.DISPLAY_BANNER_TABLET);
    }

    public static AdViewWrapper getWrapper(final Context context,
                                           final AbstractAdClientView adClientView,
                                           AdType adType,
                                           String adUnitId) throws Exception {

        AdView adView = new AdView(context);
        adView.setType(mappings.get(adType));
        AdRequest request = new AdRequest();
        request.setAdUnitId(adUnitId);
        // Custom targeting is written into the request before loadAd, so it goes out with that
        // request.
        InLocoMediaTargeting.setUpCustomParams(
                context,
                adClientView.getParamParser().getTargetingParams(),
                request);
        adView.setAdListener(new InLocoAdListener(adClientView));
        adView.setLoadOnAttach(true);
        adView.loadAd(request);

        return new AdViewWrapper(adView) {
            @Override
            public void destroy() {
                if (adView != null) {
                    adView.destroy();
                }
                super.destroy();
            }

            @Override
            public void pause() {
                if (adView != null) {
                    // A non-Activity context makes this cast throw ClassCastException. The
                    // activity's finishing state is passed on to the view's pause.
                    adView.pause(((Activity) context).isFinishing());
                }
                super.pause();
            }

            @Override
            public void resume() {
                // The base resumes first and the view second, the reverse of pause, so the two
                // calls nest.
                super.resume();
                if (adView != null) {
                    adView.resume();
                }
            }
        };
    }

}
