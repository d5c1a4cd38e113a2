// Stand-in for Chartboost's Chartboost: caches and shows ads per location, reporting to the one delegate set.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static ChartboostDelegate delegate;
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void cacheInterstitial(final String location) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (location == null || location.isEmpty()) {
                    if (delegate != null) delegate.onInterstitialFailed(location, "No location");
                } else {
                    interstitials.add(location);
                    if (delegate != null) delegate.onInterstitialCached(location);
                }
            }
        });
    }

    public static void showInterstitial(String location) {
        if (!interstitials.remove(location)) {
            // Throws when nothing is cached at the location; the Chartboost SDK does not throw on
            // such a show.
            throw new IllegalStateException("No interstitial cached at " + location);
        }
        if (delegate != null) {
            delegate.onInterstitialShown(location);
            // Closed comes right after shown, with no user action; Chartboost reports the close
            // only when the user dismisses the ad.
            delegate.onInterstitialClosed(location);
        }
    }

    public static void cacheRewardedVideo(final String location) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (location == null || location.isEmpty()) {
                    if (delegate != null) delegate.onRewardedVideoFailed(location, "No location");
                } else {
                    rewardedVideos.add(location);
                    if (delegate != null) delegate.onRewardedVideoCached(location);
                }
            }
        });
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static void showRewardedVideo(String location) {
        if (rewardedVideos.remove(location) && delegate != null) {
            delegate.onRewardedVideoShown(location);
            // Completion is reported on every show, so each shown video counts as fully watched.
            delegate.onRewardedVideoCompleted(location);
            delegate.onRewardedVideoClosed(location);
        }
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
