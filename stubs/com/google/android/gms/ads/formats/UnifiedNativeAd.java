// Stand-in for AdMob's UnifiedNativeAd: texts and image URLs made from the ad unit id.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

/**
 * Texts and image URLs are made from the id in this stub, unlike AdMob, where they come with the
 * served ad.
 */
public class UnifiedNativeAd {
    private final String id;
    final AdListener listener;

    public UnifiedNativeAd(String id, AdListener listener) {
        this.id = id;
        this.listener = listener;
    }

    public NativeAd.Image getIcon() { return new NativeAd.Image("https://ads.example/" + id + "/icon.png"); }

    public List<NativeAd.Image> getImages() {
        return Collections.singletonList(new NativeAd.Image("https://ads.example/" + id + "/image.png"));
    }

    public String getHeadline() { return "Headline " + id; }

    public String getBody() { return "Body " + id; }

    public String getCallToAction() { return "Open " + id; }

    public Double getStarRating() { return (double) (id.length() % 5); }

    public VideoController getVideoController() { return new VideoController(); }

    public void destroy() {}

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
