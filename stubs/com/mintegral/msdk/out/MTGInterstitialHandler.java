// Stand-in for Mintegral's MTGInterstitialHandler: loads for a non-empty "unit_id"; show opens and closes.
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class MTGInterstitialHandler {

    private final Object unitId;
    private InterstitialListener listener;
    private boolean loaded;

    public MTGInterstitialHandler(Context context, Map<String, Object> properties) {
        unitId = properties.get("unit_id");
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = unitId != null && !unitId.toString().isEmpty();
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onLoadSuccess();
                } else {
                    listener.onLoadFail("No ad for unit '" + unitId + "'");
                }
            }
        });
    }

    /**
     * show fires open then close at once, unlike Mintegral, whose interstitial stays on screen
     * until the user closes it.
     */
    public void show() {
        if (listener == null) {
            return;
        }
        if (!loaded) {
            listener.onShowFail("Ad not loaded");
            return;
        }
        loaded = false;
        listener.onShow();
        listener.onClose();
    }
}
