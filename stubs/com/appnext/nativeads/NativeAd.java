// Stand-in for Appnext's NativeAd: loads texts and URLs made from its placement id; registered views click.
package com.appnext.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.appnext.core.AppnextError;

import java.util.List;

/**
 * With a listener set, a load posted to the main thread errs on an empty placement id, else keeps
 * the request's categories and reports loaded; assets derive from the id; registered views report
 * clicks; a non-null NativeAdView posts an impression.
 */
public class NativeAd {

    private final String placementId;
    private NativeAdListener listener;
    private String categories;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setPrivacyPolicyColor(int color) {
    }

    public void setPrivacyPolicyPosition(int position) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final NativeAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (placementId == null || placementId.isEmpty()) {
                    listener.onError(NativeAd.this, new AppnextError("No ads for placement '" + placementId + "'"));
                } else {
                    categories = request.getCategories();
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public String getIconURL() {
        return "https://appnext.invalid/" + placementId + "/icon.png";
    }

    public String getWideImageURL() {
        return "https://appnext.invalid/" + placementId + "/wide.png";
    }

    public String getVideoUrl() {
        return "https://appnext.invalid/" + placementId + "/video.mp4";
    }

    public String getAdTitle() {
        return "Title " + placementId;
    }

    public String getCategories() {
        return categories;
    }

    public String getAdDescription() {
        return "Description " + placementId;
    }

    public String getStoreRating() {
        return String.valueOf(placementId.length() % 5 + 0.5);
    }

    public String getCTAText() {
        return "Install " + placementId;
    }

    public void registerClickableViews(List<View> views) {
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(NativeAd.this);
                    }
                }
            });
        }
    }

    public void setNativeAdView(NativeAdView nativeAdView) {
        if (nativeAdView == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.adImpression(NativeAd.this);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
