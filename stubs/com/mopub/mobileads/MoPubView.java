// Stand-in for MoPub's MoPubView: a banner that loads for a non-empty ad unit id; a click is reported.
package com.mopub.mobileads;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    private String adUnitId;
    private BannerAdListener listener;

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);
        void onBannerFailed(MoPubView banner, String errorMessage);
        void onBannerClicked(MoPubView banner);
    }

    public MoPubView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (listener != null) listener.onBannerClicked(this);
        });
    }

    public void setAutorefreshEnabled(boolean enabled) {}

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setTesting(boolean testing) {}

    public void setBannerAdListener(BannerAdListener listener) { this.listener = listener; }

    public void setLocation(Location location) {}

    public void setKeywords(String keywords) {}

    /**
     * This stub makes no ad request: any non-empty ad unit id loads, unlike the real banner, which
     * fetches its ad from MoPub's servers.
     */
    public void loadAd() {
        final boolean ok = !TextUtils.isEmpty(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (ok) listener.onBannerLoaded(this); else listener.onBannerFailed(this, "Empty ad unit id");
        });
    }

    public void destroy() { listener = null; }
}
