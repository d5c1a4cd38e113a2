// Stand-in for Yandex's AdView: loads for a non-empty block id; a click on a loaded banner leaves the application.
package com.yandex.mobile.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private String blockId;
    private AdEventListener listener;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (loaded && listener != null) {
                listener.onAdLeftApplication();
            }
        });
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    /**
     * Size and link handling are ignored here, whereas Yandex's view applies them to the banner it
     * loads.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void shouldOpenLinksInApp(boolean openLinksInApp) {
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = blockId != null && !blockId.isEmpty();
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(new AdRequestError("empty block id"));
            }
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
