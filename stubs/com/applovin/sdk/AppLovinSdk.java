// Stand-in for AppLovin's AppLovinSdk: one instance per call for an SDK key, reporting its start to the given listener.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.adview.AppLovinAdService;
import com.applovin.nativeAds.AppLovinNativeAdService;

/**
 * Its ad and native services get its key, so every load through it fails on a null or empty key;
 * start is reported only otherwise.
 */
public class AppLovinSdk {

    private final AppLovinAdService adService;
    private final AppLovinNativeAdService nativeAdService;
    private final AppLovinPostbackService postbackService = new AppLovinPostbackService();

    private AppLovinSdk(String sdkKey) {
        adService = new AppLovinAdService(sdkKey);
        nativeAdService = new AppLovinNativeAdService(sdkKey);
    }

    public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkInitializationListener listener, Context context) {
        AppLovinSdk sdk = new AppLovinSdk(sdkKey);
        if (listener != null && sdkKey != null && !sdkKey.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(listener::onSdkInitialized);
        }
        return sdk;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }

    public AppLovinNativeAdService getNativeAdService() {
        return nativeAdService;
    }

    public AppLovinPostbackService getPostbackService() {
        return postbackService;
    }
}
