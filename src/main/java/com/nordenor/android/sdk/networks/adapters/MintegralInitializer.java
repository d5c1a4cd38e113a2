package com.nordenor.android.sdk.networks.adapters;

import android.content.Context;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;

/**
 * Initializes the Mintegral SDK with the app id and key. Once the SDK reports its load as
 * completed, later calls do nothing.
 */
public class MintegralInitializer {

    public static synchronized void initialize(Context context, String applicationId, String apiKey) {
        if (!isInitializationCompleted()) {
            MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
            sdk.init(sdk.getMTGConfigurationMap(applicationId, apiKey), context.getApplicationContext());
        }
    }

    public static boolean isInitializationCompleted() {
        return MIntegralSDKFactory.getMIntegralSDK().getStatus() == MIntegralSDK.PLUGIN_LOAD_STATUS.COMPLETED;
    }
}
