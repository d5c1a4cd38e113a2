package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;

import com.appnext.core.AppnextSdk;

/**
 * Initializes the Appnext SDK with the application context, once per process.
 */
public class AppnextInitializer {

    private static boolean initialized = false;

    public static synchronized void initSDK(Context context) {
        if (!initialized) {
            AppnextSdk.init(context.getApplicationContext());
            initialized = true;
        }
    }
}
