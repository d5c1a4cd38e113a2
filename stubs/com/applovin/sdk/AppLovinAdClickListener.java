// Stand-in for AppLovin's ad click listener: an ad was clicked.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void onAdClicked();
}
