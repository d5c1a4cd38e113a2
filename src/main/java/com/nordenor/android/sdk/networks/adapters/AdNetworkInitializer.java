package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.MobileAds;

/**
 * Initialises AdMob with the application id. It runs on every native load, so only the first call
 * for an application id reaches AdMob.
 */
public class AdNetworkInitializer {

    private static String initializedApplicationId;

    public static synchronized void initialize(Context context, String applicationId) {
        if (!TextUtils.equals(applicationId, initializedApplicationId)) {
            MobileAds.initialize(context, applicationId);
            initializedApplicationId = applicationId;
        }
    }
}
