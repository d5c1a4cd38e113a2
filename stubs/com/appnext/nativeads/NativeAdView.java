// Stand-in for Appnext's NativeAdView: a frame that holds the host layout and Appnext's privacy icon.
package com.appnext.nativeads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
        addView(new PrivacyIcon(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
