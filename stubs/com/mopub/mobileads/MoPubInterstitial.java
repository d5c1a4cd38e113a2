// Stand-in for MoPub's MoPubInterstitial: loads for a non-empty ad unit id; show shows and dismisses it, or fails when nothing is loaded.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MoPubInterstitial {
    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);
        void onInterstitialFailed(MoPubInterstitial interstitial, String errorMessage);
        void onInterstitialShown(MoPubInterstitial interstitial);
        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    public MoPubInterstitial(Activity activity, String adUnitId) { this.adUnitId = adUnitId; }

    public void setTesting(boolean testing) {}

    public void setKeywords(String keywords) {}

    public void setInterstitialAdListener(InterstitialAdListener listener) { this.listener = listener; }

    public void load() {
        final boolean ok = !TextUtils.isEmpty(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            loaded = ok;
            if (ok) listener.onInterstitialLoaded(this); else listener.onInterstitialFailed(this, "Empty ad unit id");
        });
    }

    /**
     * The real SDK opens a full-screen interstitial, but this stub shows nothing: it reports shown
     * and then dismissed at once.
     */
    public void show() {
        if (!loaded) {
            listener.onInterstitialFailed(this, "Ad not loaded");
            return;
        }
        loaded = false;
        listener.onInterstitialShown(this);
        listener.onInterstitialDismissed(this);
    }

    public void destroy() { listener = null; }
}
