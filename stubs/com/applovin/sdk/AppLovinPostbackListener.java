// Stand-in for AppLovin's AppLovinPostbackListener: the outcome of a postback.
package com.applovin.sdk;

public interface AppLovinPostbackListener {
    void onPostbackSuccess(String url);

    void onPostbackFailure(String url, int errorCode);
}
