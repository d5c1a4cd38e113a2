// Stand-in for AdColony's reward listener: told of the zone whose ad earned its reward.
package com.adcolony.sdk;

public interface AdColonyRewardListener {

    void onReward(String zoneId);
}
