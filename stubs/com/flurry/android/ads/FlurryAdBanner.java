// Stand-in for Flurry's FlurryAdBanner: a fetch for a non-empty ad space puts a banner view into the container.
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FlurryAdBanner {

    private final Context context;
    private final ViewGroup container;
    private final String adSpace;
    private FlurryAdBannerListener listener;
    private View bannerView;

    public FlurryAdBanner(Context context, ViewGroup container, String adSpace) {
        this.context = context;
        this.container = container;
        this.adSpace = adSpace;
    }

    public void setListener(FlurryAdBannerListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (adSpace == null || adSpace.isEmpty()) {
                listener.onError(this, FlurryAdErrorType.FETCH, 1);
                return;
            }
            TextView view = new TextView(context);
            view.setText(adSpace);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClicked(this);
                }
            });
            bannerView = view;
            // The fetch itself puts the banner in the container; in Flurry, fetchAd only fetches
            // and displayAd shows the ad.
            container.addView(view);
            listener.onFetched(this);
        });
    }

    public void destroy() {
        if (bannerView != null) {
            container.removeView(bannerView);
            bannerView = null;
        }
        listener = null;
    }
}
