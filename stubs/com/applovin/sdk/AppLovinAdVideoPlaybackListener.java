// Stand-in for AppLovin's video playback listener: an ad's video started or ended.
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
    void onVideoStarted();

    void onVideoEnded();
}
