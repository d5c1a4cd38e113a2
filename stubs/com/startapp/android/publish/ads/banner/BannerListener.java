// Stand-in for StartApp's banner listener: the load and click callbacks of a Banner.
package com.startapp.android.publish.ads.banner;

import android.view.View;

public interface BannerListener {

    void onReceiveAd(View banner);

    void onClick(View banner);
}
