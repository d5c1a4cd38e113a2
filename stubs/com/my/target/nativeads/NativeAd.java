// Stand-in for myTarget's NativeAd: loads for a positive slot id; a registered view is shown once and its clickable views report clicks.
package com.my.target.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.my.target.common.CustomParams;
import com.my.target.nativeads.banners.NativePromoBanner;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {

    private final int slotId;
    private final CustomParams customParams = new CustomParams();
    private NativeAdListener listener;
    private NativePromoBanner banner;
    private final List<View> clickableViews = new ArrayList<>();

    public NativeAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public CustomParams getCustomParams() {
        return customParams;
    }

    public void setAutoLoadImages(boolean autoLoadImages) {
    }

    public void setAutoLoadVideo(boolean autoLoadVideo) {
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the real SDK, which fetches its banner over the network, this stub loads for any
     * positive slot id and builds a banner from that id.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (slotId > 0) {
                banner = new NativePromoBanner(slotId);
                listener.onLoad(this);
            } else {
                listener.onNoAd("no ad for slot " + slotId, this);
            }
        });
    }

    public NativePromoBanner getBanner() {
        return banner;
    }

    public void registerView(View view, List<View> clickableViews) {
        unregisterView();
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(this);
                }
            });
            this.clickableViews.add(clickable);
        }
        if (listener != null) {
            listener.onShow(this);
        }
    }

    public void unregisterView() {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(null);
        }
        clickableViews.clear();
    }

    public interface NativeAdListener {
        void onLoad(NativeAd ad);

        void onNoAd(String reason, NativeAd ad);

        void onClick(NativeAd ad);

        void onShow(NativeAd ad);

        void onVideoPlay(NativeAd ad);

        void onVideoPause(NativeAd ad);

        void onVideoComplete(NativeAd ad);
    }
}
