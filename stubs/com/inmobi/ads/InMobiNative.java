// Stand-in for InMobi's InMobiNative: loads for a positive placement id, with texts and URLs made from it; its primary view reports the impression, a reported click is passed back.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.ads.listeners.VideoEventListener;

public class InMobiNative {
    private final long placementId;
    private final NativeAdEventListener listener;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId > 0) listener.onAdLoadSucceeded(this);
            else listener.onAdLoadFailed(this, new InMobiAdRequestStatus("Invalid placement id"));
        });
    }

    public String getAdIconUrl() { return "https://ads.example/" + placementId + "/icon.png"; }

    public String getAdTitle() { return "Title " + placementId; }

    public String getAdDescription() { return "Description " + placementId; }

    public float getAdRating() { return placementId % 5; }

    public String getAdCtaText() { return "Open " + placementId; }

    /**
     * A new view is built on each call and convertView and width are ignored, while InMobi reuses
     * convertView and sizes the view to width.
     */
    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int width) {
        FrameLayout primaryView = new FrameLayout(context);
        primaryView.addView(new NativeVideoWrapper(context));
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdImpressed(this));
        return primaryView;
    }

    public void setVideoEventListener(VideoEventListener listener) {}

    /**
     * This only reports the click here, and no landing page opens.
     */
    public void reportAdClickAndOpenLandingPage() { listener.onAdClicked(this); }

    public void destroy() {}

    public void pause() {}

    public void resume() {}
}
