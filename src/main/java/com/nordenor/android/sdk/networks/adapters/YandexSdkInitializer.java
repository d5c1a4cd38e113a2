package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;

import com.nordenor.android.sdk.util.AdClientLog;

/**
 * Keeps the API key the Yandex adapters were set up with.
 */
public final class YandexSdkInitializer {

    private static String apiKey;

    private YandexSdkInitializer() {
    }

    /**
     * Records the key; a call with the key already recorded does nothing.
     */
    public static synchronized void initialize(Context context, String apiKey) {
        if (apiKey != null && !apiKey.equals(YandexSdkInitializer.apiKey)) {
            YandexSdkInitializer.apiKey = apiKey;
            AdClientLog.d("AdClientSDK", "[YANDEX]: initialized");
        }
    }
}
