// Stand-in for Facebook's NativeAdBase: a native ad whose texts and image URLs are made from the placement id; a registered view reports its impression and clicks.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

public class NativeAdBase implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    private View registeredView;

    public NativeAdBase(Context context, String placementId) { this.placementId = placementId; }

    public void setAdListener(NativeAdListener listener) { this.listener = listener; }

    public void loadAd() {
        final boolean ok = !TextUtils.isEmpty(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (ok) listener.onAdLoaded(this); else listener.onError(this, new AdError("Empty placement id"));
        });
    }

    public String getTitle() { return "Headline " + placementId; }

    public String getBody() { return "Body " + placementId; }

    public String getCallToAction() { return "Open " + placementId; }

    public String getIconUrl() { return "https://ads.example/" + placementId + "/icon.png"; }

    public String getImageUrl() { return "https://ads.example/" + placementId + "/cover.png"; }

    public void registerView(View view, List<View> clickableViews) {
        registeredView = view;
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(this);
            });
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            // The impression is logged on the next main-loop turn, whether or not the view is on
            // screen; Facebook logs it once the view is visible.
            if (listener != null && registeredView == view) listener.onLoggingImpression(this);
        });
    }

    public void unregisterView() {
        registeredView = null;
    }

    public void destroy() {
        unregisterView();
        listener = null;
    }
}
