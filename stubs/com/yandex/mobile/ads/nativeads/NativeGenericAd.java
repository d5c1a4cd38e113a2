// Stand-in for Yandex's NativeGenericAd: binding fills the ad view's bound views; a click on it or its call to action leaves the application.
package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class NativeGenericAd {

    private final NativeAdAssets assets;
    private NativeAdEventListener listener;

    NativeGenericAd(NativeAdAssets assets) {
        this.assets = assets;
    }

    public NativeAdAssets getAdAssets() {
        return assets;
    }

    public void setAdEventListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    void bind(NativeAdView view) throws NativeAdException {
        if (view.titleView == null) {
            throw new NativeAdException("title view is not set");
        }
        view.titleView.setText(assets.getTitle());
        setText(view.bodyView, assets.getBody());
        setText(view.callToActionView, assets.getCallToAction());
        setText(view.ageView, assets.getAge());
        setText(view.sponsoredView, assets.getSponsored());
        setText(view.warningView, assets.getWarning());
        setImage(view.iconView, assets.getIcon());
        setImage(view.imageView, assets.getImage());
        // A click only reports leaving the application here, whereas Yandex also opens the ad's
        // link.
        View.OnClickListener click = v -> {
            if (listener != null) {
                listener.onAdLeftApplication();
            }
        };
        view.setOnClickListener(click);
        if (view.callToActionView != null) {
            view.callToActionView.setOnClickListener(click);
        }
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    private static void setImage(ImageView view, NativeAdImage image) {
        if (view != null && image != null) {
            view.setImageBitmap(image.getBitmap());
        }
    }
}
