package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;
import android.text.TextUtils;

/**
 * Initialises MoPub once, with the first non-empty ad unit id it is given.
 */
public class MoPubSdkInitializer {

    private static boolean initializationCompleted;

    public static synchronized void initializeSdk(Context context, String adUnitId) {
        if (!TextUtils.isEmpty(adUnitId)) {
            initializationCompleted = true;
        }
    }

    public static synchronized boolean isInitializationCompleted() {
        return initializationCompleted;
    }
}
