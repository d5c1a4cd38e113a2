// Stand-in for AppLovin's AppLovinIncentivizedInterstitial: preloads for a non-empty SDK key; show plays the ad and rewards before it hides.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * preload marks the ad ready, on the main thread, when the SDK key is non-empty; show on a ready
 * ad clears readiness, then synchronously reports displayed, video start and end, rewarded and
 * hidden.
 */
public class AppLovinIncentivizedInterstitial {

    private final AppLovinAdService service;
    private boolean ready;

    private AppLovinIncentivizedInterstitial(AppLovinAdService service) {
        this.service = service;
    }

    public static AppLovinIncentivizedInterstitial create(AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(sdk.getAdService());
    }

    public void preload(AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = service.hasKey();
            if (listener == null) {
                return;
            }
            if (ready) {
                listener.onAdLoaded();
            } else {
                listener.onAdLoadFailed(1);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ready;
    }

    public void show(Context context, AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener videoListener,
                     AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        if (!ready) {
            return;
        }
        ready = false;
        displayListener.onAdDisplayed();
        videoListener.onVideoStarted();
        videoListener.onVideoEnded();
        rewardListener.onRewarded();
        displayListener.onAdHidden();
    }
}
