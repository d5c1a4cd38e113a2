/*
 * Wraps a Unity Ads placement as an AdWrapper whose showAd defers to a static helper. The helper
 * asks Unity Ads whether the placement is ready and shows it on the context cast to an Activity.
 * Otherwise it reports a failure whose message is "Error displaying ", then the view's ad type as
 * a string, then " ad".
 */
package com.nordenor.android.sdk.networks.adapters.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.nordenor.android.sdk.listeners.UnityAdsListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper;
import com.unity3d.ads.UnityAds;

public class UnityAdsWrapper {

    public static AdWrapper getWrapper(final Context context, final AbstractAdClientView adClientView, final UnityAdsListener listener, final String placementId)
            throws Exception {
        return new AdWrapper(listener) {
            @Override
            public void showAd() {
                UnityAdsWrapper.show(context, adClientView, listener, placementId);
            }
        };
    }

    private static void show(Context context, AbstractAdClientView adClientView, UnityAdsListener listener, String placementId) {
        if (UnityAds.isReady(placementId)) {
            UnityAds.show((Activity) context, placementId);
        } else {
            listener.onFailedToReceiveAd(adClientView, "Error displaying " + adClientView.getAdType().toString() + " ad");
        }
    }

}
