// Stand-in for Appnext's full-screen ad base: loads for a non-empty placement id; show opens and closes.
package com.appnext.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * loadAd, posted to the main thread, sets loaded from a non-empty placement id and reports loaded
 * or error; showAd consumes a loaded ad, calling opened, onPlayed for subclasses, then closed, or
 * else reports an error.
 */
public class Ad {

    private final String placementId;
    private boolean loaded;
    private OnAdLoaded onAdLoaded;
    private OnAdClicked onAdClicked;
    private OnAdError onAdError;
    private OnAdClosed onAdClosed;
    private OnAdOpened onAdOpened;

    public Ad(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setCategories(String categories) {
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
        onAdClicked = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        onAdOpened = callback;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = placementId != null && !placementId.isEmpty();
                if (loaded && onAdLoaded != null) {
                    onAdLoaded.onAdLoaded();
                } else if (!loaded && onAdError != null) {
                    onAdError.onAdError("No ads for placement '" + placementId + "'");
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void showAd() {
        if (!loaded) {
            if (onAdError != null) {
                onAdError.onAdError("Ad not loaded");
            }
            return;
        }
        loaded = false;
        if (onAdOpened != null) {
            onAdOpened.onAdOpened();
        }
        onPlayed();
        if (onAdClosed != null) {
            onAdClosed.onAdClosed();
        }
    }

    protected void onPlayed() {
    }

    public void destroy() {
        loaded = false;
        onAdLoaded = null;
        onAdClicked = null;
        onAdError = null;
        onAdClosed = null;
        onAdOpened = null;
    }
}
