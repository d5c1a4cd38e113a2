// Stand-in for Tappx's TappxBanner: a banner view that loads for a non-empty Tappx key and reports clicks.
package com.tappx.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TappxBanner extends View {

    public enum AdSize {
        BANNER_320x50,
        BANNER_728x90
    }

    private final String tappxKey;
    private AdSize adSize;
    private boolean autoRefresh = true;
    private TappxBannerListener listener;
    private boolean destroyed;

    public TappxBanner(Context context, String tappxKey) {
        super(context);
        this.tappxKey = tappxKey;
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerClicked(this);
            }
        });
    }

    /**
     * Size and auto refresh are stored but never used here, unlike Tappx, where they set the
     * banner size and periodic reloads.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setEnableAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setListener(TappxBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (tappxKey != null && !tappxKey.isEmpty()) {
                listener.onBannerLoaded(this);
            } else {
                listener.onBannerLoadFailed(this, "No Tappx key");
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
