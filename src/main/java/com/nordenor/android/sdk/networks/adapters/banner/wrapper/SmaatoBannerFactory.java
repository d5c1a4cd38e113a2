/*
 * Builds a Smaato banner for a format and an integer publisher and ad space, then starts an
 * asynchronous load with auto reload off. The format picks an AdDimension from a five-entry table.
 * The background colour comes from the client view's params, the location from its location
 * watcher if one exists, and custom user settings from its targeting. One SmaatoAdListener
 * receives both ad and banner state events, and the wrapper destroys the banner on destroy. An
 * unmapped format logs an error and returns null.
 */
package com.nordenor.android.sdk.networks.adapters.banner.wrapper;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.widget.RelativeLayout;

import com.nordenor.android.sdk.listeners.SmaatoAdListener;
import com.nordenor.android.sdk.networks.adapters.request.SmaatoTargeting;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.ParamsType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.smaato.soma.AdDimension;
import com.smaato.soma.BannerView;

import java.util.HashMap;
import java.util.Map;

public class SmaatoBannerFactory {

    /**
     * A plain HashMap, filled only in the static initializer and read afterwards.
     */
    private static final Map<AdType, AdDimension> smaatoMappings = new HashMap<>();

    static {
        smaatoMappings.put(AdType.BANNER_320X50, AdDimension.DEFAULT);
        smaatoMappings.put(AdType.BANNER_300X250, AdDimension.MEDIUMRECTANGLE);
        // NOT_SET makes getWrapper set the banner's width and height explicitly, here 468 and 60.
        smaatoMappings.put(AdType.BANNER_468X60, AdDimension.NOT_SET);
        smaatoMappings.put(AdType.BANNER_728X90, AdDimension.LEADERBOARD);
        smaatoMappings.put(AdType.BANNER_120X600, AdDimension.SKYSCRAPER);
    }

    public static AdViewWrapper getWrapper(final Context context,
                                           final AbstractAdClientView adClientView,
                                           AdType adType,
                                           int publisherId,
                                           int adSpaceId) throws Exception {

        AdViewWrapper wrapper = null;
        AdDimension dimension = smaatoMappings.get(adType);

        if (dimension == null) {
            AdClientLog.e("AdClientSDK", "Smaato doesn't support specified format.", null);
        } else {
            BannerView banner = new BannerView(context);
            banner.getAdSettings().setAdDimension(dimension);
            // Only a NOT_SET dimension gets an explicit width and height; the other dimensions are
            // used as they are.
            if (dimension == AdDimension.NOT_SET) {
                banner.getAdSettings().setBannerHeight(adType.getHeight());
                banner.getAdSettings().setBannerWidth(adType.getWidth());
            }

            // The layout params use the format's width and height values with no density scaling,
            // centred in a RelativeLayout parent.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adType.getWidth(), adType.getHeight());
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            banner.setLayoutParams(params);
            banner.getAdSettings().setPublisherId(publisherId);
            banner.getAdSettings().setAdspaceId(adSpaceId);
            banner.getAdSettings().setAdType(com.smaato.soma.AdType.ALL);
            banner.setBackgroundColor(getBackgroundColor(adClientView.getParamParser().getParams()));
            // With auto reload off, a new banner comes only from another asynchronous load call.
            banner.setAutoReloadEnabled(false);

            Location location = null;
            // A client view without a location watcher passes a null location to the targeting
            // setup.
            if (adClientView.getLocationWatcher() != null) {
                location = adClientView.getLocationWatcher().getLocation();
            }

            SmaatoTargeting.setUpCustomParams(context, banner.getUserSettings(), adClientView.getParamParser().getTargetingParams(), location);

            SmaatoAdListener listener = new SmaatoAdListener(adClientView);
            banner.addAdListener(listener);
            banner.setBannerStateListener(listener);
            banner.asyncLoadNewBanner();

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

    /**
     * Reads the background colour from the view params. It falls back to opaque black
     * (Color.BLACK) when the entry is missing, null or not an Integer.
     */
    private static int getBackgroundColor(Map<ParamsType, Object> paramsMap) {
        // A ClassCastException from a non-Integer value, or a NullPointerException from a null
        // map, is caught here and leaves bgColor null.
        Integer bgColor = null;
        try {
            bgColor = (Integer) paramsMap.get(ParamsType.VIEW_BACKGROUND);
        } catch (Exception e) {
            //ignored
        }

        return bgColor != null ? bgColor : Color.BLACK;
    }

}
