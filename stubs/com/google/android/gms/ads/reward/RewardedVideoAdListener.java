// Stand-in for AdMob's rewarded video listener: load, open, reward and close events.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();
    void onRewardedVideoAdFailedToLoad(int errorCode);
    void onRewardedVideoAdOpened();
    void onRewarded();
    void onRewardedVideoAdClosed();
}
