// Stand-in for Unity Ads' UnityAds: loads placements by id and shows the ready ones, reporting to the listener of each load.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class UnityAds {
    private static final Map<String, UnityAdsEventListener> ready = new HashMap<>();

    public static void load(final String placementId, final UnityAdsEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    listener.onUnityAdsError(placementId, "No placement id");
                } else {
                    ready.put(placementId, listener);
                    listener.onUnityAdsReady(placementId);
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        return ready.containsKey(placementId);
    }

    /**
     * Start and finish fire at once, always completed, while Unity Ads plays the ad full screen
     * first.
     */
    public static void show(Activity activity, String placementId) {
        UnityAdsEventListener listener = ready.remove(placementId);
        if (listener != null) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, true);
        }
    }
}
