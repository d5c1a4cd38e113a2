// Stand-in for InMobi's interstitial listener: load, display, reward and dismiss events.
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

public interface InterstitialAdEventListener {
    void onAdLoadSucceeded(InMobiInterstitial ad);
    void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);
    void onAdDisplayed(InMobiInterstitial ad);
    void onRewardsUnlocked(InMobiInterstitial ad);
    void onAdDismissed(InMobiInterstitial ad);
}
