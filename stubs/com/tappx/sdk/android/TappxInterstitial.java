// Stand-in for Tappx's TappxInterstitial: loads for a non-empty Tappx key and is ready until shown; it shows itself when auto show is on.
package com.tappx.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TappxInterstitial {

    private final String tappxKey;
    private boolean autoShowWhenReady;
    private TappxInterstitialListener listener;
    private boolean ready;

    public TappxInterstitial(Context context, String tappxKey) {
        this.tappxKey = tappxKey;
    }

    public void setAutoShowWhenReady(boolean autoShowWhenReady) {
        this.autoShowWhenReady = autoShowWhenReady;
    }

    public void setListener(TappxInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = tappxKey != null && !tappxKey.isEmpty();
            if (listener == null) {
                return;
            }
            if (!ready) {
                listener.onInterstitialLoadFailed(this, "No Tappx key");
                return;
            }
            listener.onInterstitialLoaded(this);
            if (autoShowWhenReady) {
                show();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Shown and dismissed fire together here with nothing displayed, whereas Tappx shows a
     * full-screen ad and reports dismissal when the user closes it.
     */
    public void show() {
        if (ready && listener != null) {
            ready = false;
            listener.onInterstitialShown(this);
            listener.onInterstitialDismissed(this);
        }
    }
}
