// Stand-in for StartApp's Banner: a banner view that loads once it is made and reports clicks.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class Banner extends View {

    public Banner(Context context, BannerListener listener) {
        super(context);
        setOnClickListener(v -> listener.onClick(this));
        new Handler(Looper.getMainLooper()).post(() -> listener.onReceiveAd(this));
    }
}
