package com.nordenor.android.sdk.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The renderer of an AdClientNativeAd.
 */
public class AdClientNativeAdRenderer extends AdClientBaseRenderer {

    /**
     * Network containers inserted by insertAdNetworkAdView, so a later render can find them.
     */
    private static final Map<ViewGroup, Boolean> insertedViews =
            Collections.synchronizedMap(new WeakHashMap<ViewGroup, Boolean>());

    public AdClientNativeAdRenderer(Context context, AdClientNativeAdBinder binder) {
        super(context, binder);
    }

    /**
     * Wraps adView in networkAdView: networkAdView takes adView's place and layout params in its
     * parent, and adView becomes networkAdView's child, so the asset views stay findable from
     * adView. With replacePrevious, a container inserted by an earlier call is taken out first,
     * so containers never nest.
     */
    public static void insertAdNetworkAdView(View adView, ViewGroup networkAdView,
                                             boolean replacePrevious) {
        ViewGroup parent = (ViewGroup) adView.getParent();
        if (replacePrevious && parent != null && insertedViews.containsKey(parent)) {
            ViewGroup previous = parent;
            parent = (ViewGroup) previous.getParent();
            previous.removeView(adView);
            if (parent != null) {
                int index = parent.indexOfChild(previous);
                parent.removeViewAt(index);
                parent.addView(adView, index, previous.getLayoutParams());
            }
            insertedViews.remove(previous);
        }
        if (parent != null) {
            int index = parent.indexOfChild(adView);
            ViewGroup.LayoutParams params = adView.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(networkAdView, index, params);
        }
        networkAdView.addView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        insertedViews.put(networkAdView, Boolean.TRUE);
    }
}
