// Stand-in for Chartboost's delegate type (the one Chartboost.setDelegate takes): callbacks per location, each a no-op until overridden.
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
    public void onInterstitialCached(String location) {
    }

    public void onInterstitialFailed(String location, String error) {
    }

    public void onInterstitialShown(String location) {
    }

    public void onInterstitialClosed(String location) {
    }

    public void onRewardedVideoCached(String location) {
    }

    public void onRewardedVideoFailed(String location, String error) {
    }

    public void onRewardedVideoShown(String location) {
    }

    public void onRewardedVideoCompleted(String location) {
    }

    public void onRewardedVideoClosed(String location) {
    }
}
