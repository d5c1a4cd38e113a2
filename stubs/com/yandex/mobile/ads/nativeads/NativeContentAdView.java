// Stand-in for Yandex's NativeContentAdView: the view a content ad is bound to.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

public class NativeContentAdView extends NativeAdView {

    public NativeContentAdView(Context context) {
        super(context);
    }
}
