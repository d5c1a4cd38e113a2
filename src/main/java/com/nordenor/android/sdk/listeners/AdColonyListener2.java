package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.adcolony.sdk.AdColonyRewardListener;

/**
 * The AdColony rewarded ad's listener: also reports AdColony's reward to the ad view.
 */
public class AdColonyListener2 extends AdColonyListener implements AdColonyRewardListener {

    public AdColonyListener2(AbstractAdClientView adClientView) {
        super(adClientView);
    }

    @Override
    public void onReward(String zoneId) {
        onRewardedAd(adClientView);
    }
}
