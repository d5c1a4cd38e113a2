// Stand-in for Appnext's PrivacyIcon: the privacy icon that a NativeAdView shows.
package com.appnext.nativeads;

import android.content.Context;
import android.widget.ImageView;

public class PrivacyIcon extends ImageView {

    public PrivacyIcon(Context context) {
        super(context);
    }
}
