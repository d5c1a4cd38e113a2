// Stand-in for AppLovin's ad display listener: an ad was shown or hidden.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void onAdDisplayed();

    void onAdHidden();
}
