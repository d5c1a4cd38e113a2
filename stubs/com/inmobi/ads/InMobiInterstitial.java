// Stand-in for InMobi's InMobiInterstitial: loads for a positive placement id; show displays it, unlocks its reward and dismisses it.
package com.inmobi.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Map;

public class InMobiInterstitial {
    private final long placementId;
    private final InterstitialAdEventListener listener;
    private boolean ready;

    public InMobiInterstitial(Activity activity, long placementId, InterstitialAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setExtras(Map<String, String> extras) {}

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = placementId > 0;
            if (ready) listener.onAdLoadSucceeded(this);
            else listener.onAdLoadFailed(this, new InMobiAdRequestStatus("Invalid placement id"));
        });
    }

    public boolean isReady() { return ready; }

    /**
     * show fires display, reward and dismiss at once, even when not ready, while InMobi shows only
     * a ready ad, full screen.
     */
    public void show() {
        ready = false;
        listener.onAdDisplayed(this);
        listener.onRewardsUnlocked(this);
        listener.onAdDismissed(this);
    }
}
