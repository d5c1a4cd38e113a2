// Stand-in for AppLovin's AppLovinAdView: loads and displays a banner for a non-empty SDK key; a click on a loaded banner is reported.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

/**
 * A load posted to the main thread succeeds only when the SDK key is non-empty, then reports
 * loaded and displayed; a click on a loaded view reports clicked and left-application; destroy
 * drops every listener.
 */
public class AppLovinAdView extends FrameLayout {

    private final AppLovinAdService service;
    private AppLovinAdLoadListener loadListener;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdClickListener clickListener;
    private AppLovinAdViewEventListener eventListener;
    private boolean loaded;

    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Context context) {
        super(context);
        service = sdk.getAdService();
        setOnClickListener(v -> {
            if (loaded && clickListener != null) {
                clickListener.onAdClicked();
            }
            if (loaded && eventListener != null) {
                eventListener.onLeftApplication();
            }
        });
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        clickListener = listener;
    }

    public void setAdViewEventListener(AppLovinAdViewEventListener listener) {
        eventListener = listener;
    }

    public void loadNextAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = service.hasKey();
            if (!loaded) {
                if (loadListener != null) {
                    loadListener.onAdLoadFailed(1);
                }
                return;
            }
            if (loadListener != null) {
                loadListener.onAdLoaded();
            }
            if (displayListener != null) {
                displayListener.onAdDisplayed();
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        loaded = false;
        loadListener = null;
        displayListener = null;
        clickListener = null;
        eventListener = null;
    }
}
