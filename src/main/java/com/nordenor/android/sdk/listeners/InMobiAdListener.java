/*
 * Extends InMobiListener for the banner, reusing its handler, timeout and startTimer, and adds the
 * banner-typed load and click callbacks. Both load outcomes cancel the pending timeout before
 * reporting, just as the interstitial ones do.
 */
package com.nordenor.android.sdk.listeners;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;

/**
 * Reports an InMobi banner's events to its ad view, with the same load timeout as
 * {@link InMobiListener}.
 */
public class InMobiAdListener extends InMobiListener implements BannerAdEventListener {

    public InMobiAdListener(AbstractAdClientView adClientView) {
        super(adClientView);
    }

    @Override
    public void onAdLoadSucceeded(InMobiBanner banner) {
        // Cancels the pending timeout so it cannot report a failure after this success.
        handler.removeCallbacks(timeout);
        onReceivedAd(adClientView);
    }

    @Override
    public void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status) {
        handler.removeCallbacks(timeout);
        // A null status gives a null message; otherwise InMobi's status message is used.
        onFailedToReceiveAd(adClientView, status != null ? status.getMessage() : null);
    }

    @Override
    public void onAdClicked(InMobiBanner banner) {
        onClickedAd(adClientView);
    }
}
