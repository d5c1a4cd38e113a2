// Stand-in for AppLovin's SDK start listener: told when an SDK instance has started.
package com.applovin.sdk;

public interface AppLovinSdkInitializationListener {
    void onSdkInitialized();
}
