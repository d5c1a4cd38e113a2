// Stand-in for AppLovin's ad load listener: the outcome of a load.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void onAdLoaded();

    void onAdLoadFailed(int errorCode);
}
