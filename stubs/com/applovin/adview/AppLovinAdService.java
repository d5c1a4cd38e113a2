// Stand-in for AppLovin's ad service: loads for a non-empty SDK key and keeps the loaded ad for the SDK's interstitial dialogs.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdService {

    final String sdkKey;
    boolean interstitialLoaded;

    public AppLovinAdService(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean loaded = hasKey();
            if (size == AppLovinAdSize.INTERSTITIAL) {
                interstitialLoaded = loaded;
            }
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdLoadFailed(1);
            }
        });
    }

    boolean hasKey() {
        return sdkKey != null && !sdkKey.isEmpty();
    }
}
