// Stand-in for Flurry's FlurryAdInterstitial: fetches for a non-empty ad space; display shows and closes a fetched ad.
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FlurryAdInterstitial {

    private final String adSpace;
    private FlurryAdInterstitialListener listener;
    private boolean fetched;

    public FlurryAdInterstitial(Context context, String adSpace) {
        this.adSpace = adSpace;
    }

    public void setListener(FlurryAdInterstitialListener listener) {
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

    public void displayAd() {
        if (listener == null) {
            return;
        }
        if (!fetched) {
            listener.onError(this, FlurryAdErrorType.RENDER, 2);
            return;
        }
        fetched = false;
        listener.onDisplay(this);
        // Close follows display at once; Flurry reports it only when the user closes the ad.
        listener.onClose(this);
    }

    public void destroy() {
        listener = null;
        fetched = false;
    }
}
