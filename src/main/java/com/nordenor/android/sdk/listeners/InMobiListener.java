/*
 * Reports an InMobi interstitial's load, display, reward and dismiss callbacks to the inherited
 * AdViewDelegate reports for one view, tagged IN_MOBI_V3, and adds a load timeout. Whoever starts
 * a load calls startTimer, which posts the timeout runnable on the main thread; either load
 * outcome removes it first. If neither outcome arrives within 30000 ms, the runnable reports
 * "Timeout" as a failure. InMobiAdListener reuses the handler and runnable for banners.
 */
package com.nordenor.android.sdk.listeners;

import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;

/**
 * Reports an InMobi interstitial's or rewarded ad's events to its ad view. A load that gives no
 * result within LOAD_TIMEOUT_MS of startTimer() is reported as failed.
 */
public class InMobiListener extends AdViewDelegate implements InterstitialAdEventListener {

    /**
     * 30000 ms, so a load started at time zero is failed at 30 seconds.
     */
    static final long LOAD_TIMEOUT_MS = 30000;

    protected final AbstractAdClientView adClientView;
    /**
     * Bound to the main looper, so the timeout runs on the UI thread whichever thread calls
     * startTimer.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            onFailedToReceiveAd(adClientView, "Timeout");
        }
    };

    public InMobiListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.IN_MOBI_V3);
        this.adClientView = adClientView;
    }

    /**
     * With no call here, no timeout applies; a second call posts the runnable again, and
     * removeCallbacks later removes every pending copy.
     */
    public void startTimer() {
        handler.postDelayed(timeout, LOAD_TIMEOUT_MS);
    }

    @Override
    public void onAdLoadSucceeded(InMobiInterstitial ad) {
        // removeCallbacks does nothing once the timeout has already run, so a success after 30
        // seconds is still reported as received.
        handler.removeCallbacks(timeout);
        onReceivedAd(adClientView);
    }

    @Override
    public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
        handler.removeCallbacks(timeout);
        onFailedToReceiveAd(adClientView, status != null ? status.getMessage() : null);
    }

    @Override
    public void onAdDisplayed(InMobiInterstitial ad) {
        onShowedAd(adClientView);
    }

    @Override
    public void onRewardsUnlocked(InMobiInterstitial ad) {
        onRewardedAd(adClientView);
    }

    @Override
    public void onAdDismissed(InMobiInterstitial ad) {
        onClosedAd(adClientView);
    }
}
