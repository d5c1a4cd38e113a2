// Stand-in for In Loco Media's InterstitialAd: loads for a non-empty ad unit id; show opens and closes a loaded ad.
package com.inlocomedia.android.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.AdRequest;

public class InterstitialAd {

    private InterstitialAdListener listener;
    private int requestTimeout;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setRequestTimeout(int requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = request.getAdUnitId() != null && !request.getAdUnitId().isEmpty();
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onAdReady(this);
            } else {
                listener.onAdError(this, new AdError("No ad unit id"));
            }
        });
    }

    /**
     * show only fires open then close at once, unlike In Loco Media, whose interstitial stays on
     * screen until the user closes it.
     */
    public void show() {
        if (loaded && listener != null) {
            loaded = false;
            listener.onAdOpened(this);
            listener.onAdClosed(this);
        }
    }
}
