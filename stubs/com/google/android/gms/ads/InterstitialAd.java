// Stand-in for AdMob's InterstitialAd: loads for a non-empty ad unit id; show opens and closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        final boolean ok = !TextUtils.isEmpty(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = ok;
            if (ok) listener.onAdLoaded(); else listener.onAdFailedToLoad(AdView.ERROR_INVALID_REQUEST);
        });
    }

    public boolean isLoaded() { return loaded; }

    public void show() {
        loaded = false;
        listener.onAdOpened();
        // Closed follows opened at once; AdMob calls onAdClosed only when the user dismisses the
        // ad.
        listener.onAdClosed();
    }
}
