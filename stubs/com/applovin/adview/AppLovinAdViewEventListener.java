// Stand-in for AppLovin's ad view event listener: a click on a banner left the application.
package com.applovin.adview;

public interface AppLovinAdViewEventListener {
    void onLeftApplication();
}
