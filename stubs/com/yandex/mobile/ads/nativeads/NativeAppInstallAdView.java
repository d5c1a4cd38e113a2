// Stand-in for Yandex's NativeAppInstallAdView: the view an app install ad is bound to.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

public class NativeAppInstallAdView extends NativeAdView {

    public NativeAppInstallAdView(Context context) {
        super(context);
    }
}
