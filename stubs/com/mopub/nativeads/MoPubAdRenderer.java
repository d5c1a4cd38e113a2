// Stand-in for MoPub's MoPubAdRenderer: draws a native ad's content into a view.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface MoPubAdRenderer {
    View createAdView(Context context, ViewGroup parent);
    void renderAdView(View view, BaseNativeAd ad);
    boolean supports(BaseNativeAd ad);
}
