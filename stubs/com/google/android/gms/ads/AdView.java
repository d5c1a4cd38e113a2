// Stand-in for AdMob's AdView: a banner view that loads for a non-empty ad unit id; a click leaves the app.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    static final int ERROR_INVALID_REQUEST = 1;

    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setOnClickListener(v -> {
            // A tap reports only onAdLeftApplication; AdMob also calls onAdOpened for a click that
            // opens the ad.
            if (listener != null) listener.onAdLeftApplication();
        });
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (adSize.width * density));
        setMinimumHeight((int) (adSize.height * density));
    }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        final boolean ok = !TextUtils.isEmpty(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (ok) listener.onAdLoaded(); else listener.onAdFailedToLoad(ERROR_INVALID_REQUEST);
        });
    }

    public void pause() {}

    public void resume() {}

    public void destroy() { listener = null; }
}
