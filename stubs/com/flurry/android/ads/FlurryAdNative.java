// Stand-in for Flurry's FlurryAdNative: assets are made from the ad space; a tracking view logs an impression and reports clicks.
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class FlurryAdNative {

    private final String adSpace;
    private FlurryAdNativeListener listener;
    private boolean fetched;
    private View trackingView;

    public FlurryAdNative(Context context, String adSpace) {
        this.adSpace = adSpace;
    }

    public void setTargeting(FlurryAdTargeting targeting) {
    }

    public void setListener(FlurryAdNativeListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            fetched = adSpace != null && !adSpace.isEmpty();
            if (listener == null) {
                return;
            }
            if (fetched) {
                listener.onFetched(this);
            } else {
                listener.onError(this, FlurryAdErrorType.FETCH, 1);
            }
        });
    }

    public FlurryAdNativeAsset getAsset(String name) {
        if (name.equals("appRating")) {
            return new FlurryAdNativeAsset((adSpace.length() % 5 + 1) + "/5");
        }
        if (name.endsWith("Image") || name.endsWith("Logo")) {
            return new FlurryAdNativeAsset("https://ads.flurry.invalid/" + adSpace + "/" + name + ".png");
        }
        // Any other name gives a made-up text asset, while Flurry gives null for an asset the ad
        // lacks.
        return new FlurryAdNativeAsset(name + " " + adSpace);
    }

    public void setTrackingView(View view) {
        removeTrackingView();
        trackingView = view;
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClicked(this);
            }
        });
        if (listener != null) {
            // The impression is logged as soon as the view is set, not when it is seen on screen
            // as in Flurry.
            listener.onImpressionLogged(this);
        }
    }

    public void removeTrackingView() {
        if (trackingView != null) {
            trackingView.setOnClickListener(null);
            trackingView = null;
        }
    }

    public void destroy() {
        removeTrackingView();
        listener = null;
        fetched = false;
    }
}
