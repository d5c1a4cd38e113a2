/*
 * Configures and preloads a Mintegral interstitial from the ad params and returns a wrapper that
 * shows it on demand. The preload map starts as a copy of the SDK's configuration map for the
 * application id and API key, and then gets a layout type and the ad unit id. The handler is built
 * from that map, given a listener tied to the ad view, and preloaded before the wrapper is
 * returned.
 */
package com.nordenor.android.sdk.networks.adapters.fullscreen.mobvista;

import android.content.Context;

import com.nordenor.android.sdk.listeners.MobvistaInterstitialListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGInterstitialHandler;

import java.util.HashMap;

public class MobvistaInterstitialWrapper {

    public static AdWrapper getWrapper(final Context context, final AbstractAdClientView adClientView, final MobvistaAdParams mobvistaAdParams) throws Exception {
        HashMap<String, Object> preloadMap = new HashMap<>();
        // Each configuration entry is copied key by key into a new HashMap, so the entries added
        // below go into this map only.
        for (String key : MIntegralSDKFactory.getMIntegralSDK().getMTGConfigurationMap(mobvistaAdParams.getApplicationId(), mobvistaAdParams.getApiKey()).keySet()) {
            preloadMap.put(key, MIntegralSDKFactory.getMIntegralSDK().getMTGConfigurationMap(mobvistaAdParams.getApplicationId(), mobvistaAdParams.getApiKey()).get(key));
        }
        // These puts come after the copy, so they replace any configuration entries that use the
        // same keys.
        preloadMap.put("layout_type", 2);
        preloadMap.put("unit_id", mobvistaAdParams.getAdUnitId());
        final MobvistaInterstitialListener listener = new MobvistaInterstitialListener(adClientView);
        // get mv handler
        final MTGInterstitialHandler mvInterstitialHandler = new MTGInterstitialHandler(context, preloadMap);
        mvInterstitialHandler.setInterstitialListener(listener);
        // Preloading starts when the wrapper is built, not when showAd is called.
        mvInterstitialHandler.preload();
        // return ad wrapper
        return new AdWrapper(mvInterstitialHandler) {
            @Override
            public void showAd() {
                if (mvInterstitialHandler != null) {
                    mvInterstitialHandler.show();
                } else {
                    listener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
                }
            }
        };
    }

}
