package com.nordenor.android.sdk.listeners;

import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewDelegate;

/**
 * Reports an InMobi banner's events to its ad view. A load that gives no result within
 * {@link InMobiListener#LOAD_TIMEOUT_MS} of startTimer() is reported as failed.
 */
public class InMobiAdListener extends AdViewDelegate implements BannerAdEventListener {

    private final AbstractAdClientView adClientView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            onFailedToReceiveAd(adClientView, "Timeout");
        }
    };

    public InMobiAdListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.IN_MOBI_V3);
        this.adClientView = adClientView;
    }

    public void startTimer() {
        handler.postDelayed(timeout, InMobiListener.LOAD_TIMEOUT_MS);
    }

    @Override
    public void onAdLoadSucceeded(InMobiBanner banner) {
        handler.removeCallbacks(timeout);
        onReceivedAd(adClientView);
    }

    @Override
    public void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status) {
        handler.removeCallbacks(timeout);
        onFailedToReceiveAd(adClientView, status != null ? status.getMessage() : null);
    }

    @Override
    public void onAdClicked(InMobiBanner banner) {
        onClickedAd(adClientView);
    }
}
