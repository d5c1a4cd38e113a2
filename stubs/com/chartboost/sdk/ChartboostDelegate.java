// Stand-in for Chartboost's delegate type (the one Chartboost.setDelegate takes): callbacks per location, each a no-op unless implemented.
package com.chartboost.sdk;

public interface ChartboostDelegate {
    default void onInterstitialCached(String location) {
    }

    default void onInterstitialFailed(String location, String error) {
    }

    default void onInterstitialShown(String location) {
    }

    default void onInterstitialClosed(String location) {
    }

    default void onRewardedVideoCached(String location) {
    }

    default void onRewardedVideoFailed(String location, String error) {
    }

    default void onRewardedVideoShown(String location) {
    }

    default void onRewardedVideoCompleted(String location) {
    }

    default void onRewardedVideoClosed(String location) {
    }
}
