// Stand-in for AppLovin's AppLovinInterstitialAdDialog: shows the interstitial its SDK's ad service loaded.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

/**
 * Readiness is the interstitial flag its ad service's load sets; show consumes it and reports
 * display, video start and end, then hidden; load and click listeners are ignored.
 */
public class AppLovinInterstitialAdDialog {

    private final AppLovinAdService service;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdVideoPlaybackListener videoListener;

    AppLovinInterstitialAdDialog(AppLovinAdService service) {
        this.service = service;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        videoListener = listener;
    }

    public boolean isAdReadyToDisplay() {
        return service.interstitialLoaded;
    }

    public void show() {
        if (!service.interstitialLoaded) {
            return;
        }
        service.interstitialLoaded = false;
        if (displayListener != null) {
            displayListener.onAdDisplayed();
        }
        if (videoListener != null) {
            videoListener.onVideoStarted();
            videoListener.onVideoEnded();
        }
        if (displayListener != null) {
            displayListener.onAdHidden();
        }
    }
}
