// Stand-in for AdMob's UnifiedNativeAdView: wraps the app's native views; a click on the bound call to action leaves the app.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    private View callToActionView;

    public UnifiedNativeAdView(Context context) { super(context); }

    public void setMediaView(MediaView view) {}

    public void setIconView(View view) {}

    public void setImageView(View view) {}

    public void setHeadlineView(View view) {}

    public void setBodyView(View view) {}

    public void setCallToActionView(View view) { this.callToActionView = view; }

    public void setStarRatingView(View view) {}

    public void setNativeAd(final UnifiedNativeAd ad) {
        if (callToActionView != null) {
            callToActionView.setOnClickListener(v -> ad.listener.onAdLeftApplication());
        }
    }

    public void destroy() {}
}
