// Stand-in for Mintegral's MTGInterstitialVideoHandler: loads for a non-empty unit id; show opens and closes.
package com.mintegral.msdk.interstitialvideo.out;

import android.os.Handler;
import android.os.Looper;

public class MTGInterstitialVideoHandler {

    private final String unitId;
    private InterstitialVideoListener listener;
    private boolean loaded;

    public MTGInterstitialVideoHandler(String unitId) {
        this.unitId = unitId;
    }

    public void setRewardVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = unitId != null && !unitId.isEmpty();
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onLoadSuccess();
                } else {
                    listener.onLoadFail("No video for unit '" + unitId + "'");
                }
            }
        });
    }

    /**
     * show fires open then close at once, unlike Mintegral, whose video plays until the user
     * closes it.
     */
    public void show() {
        if (listener == null) {
            return;
        }
        if (!loaded) {
            listener.onShowFail("Video not loaded");
            return;
        }
        loaded = false;
        listener.onShow();
        listener.onClose();
    }
}
