// Stand-in for In Loco Media's AdView: a banner view that loads for a non-empty ad unit id and reports clicks.
package com.inlocomedia.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

    private AdType type;
    private AdViewListener listener;
    private boolean loadOnAttach;
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdLeftApplication(this);
            }
        });
    }

    public void setType(AdType type) {
        this.type = type;
    }

    public void setAdListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void setLoadOnAttach(boolean loadOnAttach) {
        this.loadOnAttach = loadOnAttach;
    }

    /**
     * loadAd only checks the ad unit id and never fetches or draws a banner here, unlike In Loco
     * Media's view, which requests one.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null || destroyed) {
                return;
            }
            if (request.getAdUnitId() != null && !request.getAdUnitId().isEmpty()) {
                listener.onAdViewReady(this);
            } else {
                listener.onAdError(this, new AdError("No ad unit id"));
            }
        });
    }

    public void pause(boolean isFinishing) {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }
}
