// Stand-in for AppLovin's reward listener: the user earned the reward.
package com.applovin.sdk;

public interface AppLovinAdRewardListener {
    void onRewarded();
}
