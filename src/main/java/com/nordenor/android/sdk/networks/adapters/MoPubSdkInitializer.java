package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;
import android.text.TextUtils;

/**
 * MoPub initialises with an ad unit id: initialisation is complete once a non-empty one was given,
 * and native requests before that fail at once.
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
