// Stand-in for Facebook's AdView: a banner that loads for a non-empty placement id; a click is reported.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
        setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(this);
        });
    }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd() {
        final boolean ok = !TextUtils.isEmpty(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            // onLoggingImpression is never called here; the Facebook SDK calls it when the banner
            // is seen.
            if (ok) listener.onAdLoaded(this); else listener.onError(this, new AdError("Empty placement id"));
        });
    }

    public void destroy() { listener = null; }
}
