/*
 * Writes one debug log line when the AppLovin SDK reports that it has finished initializing. It
 * keeps no state.
 */
package com.nordenor.android.sdk.networks.adapters.applovin;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkInitializationListener;
import com.nordenor.android.sdk.util.AdClientLog;

/**
 * Logs the start of an AppLovin SDK instance.
 */
public class AppLovinSdkListener implements AppLovinSdkInitializationListener {

    /**
     * The context is accepted but not stored.
     */
    public AppLovinSdkListener(Context context) {
    }

    @Override
    public void onSdkInitialized() {
        AdClientLog.d("AdClientSDK", "[APPLOVIN]: SDK initialized");
    }
}
