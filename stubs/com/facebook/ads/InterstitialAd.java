// Stand-in for Facebook's InterstitialAd: loads for a non-empty placement id; show displays and dismisses it, or errs when nothing is loaded.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) { this.placementId = placementId; }

    public void setAdListener(InterstitialAdListener listener) { this.listener = listener; }

    public void loadAd() {
        final boolean ok = !TextUtils.isEmpty(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            loaded = ok;
            if (ok) listener.onAdLoaded(this); else listener.onError(this, new AdError("Empty placement id"));
        });
    }

    public void show() {
        if (!loaded) {
            listener.onError(this, new AdError("Ad not loaded"));
            return;
        }
        loaded = false;
        listener.onInterstitialDisplayed(this);
        // Dismissed follows displayed at once; the Facebook SDK reports dismissal only when the
        // user closes the ad.
        listener.onInterstitialDismissed(this);
    }

    public void destroy() { listener = null; }
}
