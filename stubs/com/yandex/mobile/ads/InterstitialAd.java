// Stand-in for Yandex's InterstitialAd: loads for a non-empty block id; show shows and dismisses a loaded ad.
package com.yandex.mobile.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private String blockId;
    private InterstitialEventListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void shouldOpenLinksInApp(boolean openLinksInApp) {
    }

    public void setInterstitialEventListener(InterstitialEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = blockId != null && !blockId.isEmpty();
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onInterstitialLoaded();
            } else {
                listener.onInterstitialFailedToLoad(new AdRequestError("empty block id"));
            }
        });
    }

    /**
     * Shown and dismissed fire together with nothing displayed, whereas Yandex shows the ad full
     * screen first.
     */
    public void show() {
        if (loaded && listener != null) {
            loaded = false;
            listener.onInterstitialShown();
            listener.onInterstitialDismissed();
        }
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
