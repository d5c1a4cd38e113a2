// Stand-in for Yandex's native ad view base: the publisher's views a native ad is bound to.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class NativeAdView extends FrameLayout {

    ImageView iconView;
    ImageView imageView;
    TextView titleView;
    TextView bodyView;
    Button callToActionView;
    TextView ageView;
    TextView sponsoredView;
    TextView warningView;

    NativeAdView(Context context) {
        super(context);
    }

    public void setIconView(ImageView view) {
        iconView = view;
    }

    public void setImageView(ImageView view) {
        imageView = view;
    }

    public void setTitleView(TextView view) {
        titleView = view;
    }

    public void setBodyView(TextView view) {
        bodyView = view;
    }

    public void setCallToActionView(Button view) {
        callToActionView = view;
    }

    public void setAgeView(TextView view) {
        ageView = view;
    }

    public void setSponsoredView(TextView view) {
        sponsoredView = view;
    }

    public void setWarningView(TextView view) {
        warningView = view;
    }
}
