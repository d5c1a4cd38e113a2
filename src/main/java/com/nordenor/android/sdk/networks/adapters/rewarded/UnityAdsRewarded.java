/*
 * Wraps a Unity Ads placement with a listener supplied by the caller and requests nothing itself.
 * showAd shows the placement through the static UnityAds API when the placement is ready.
 */
package com.nordenor.android.sdk.networks.adapters.rewarded;

import android.app.Activity;
import android.content.Context;

import com.nordenor.android.sdk.listeners.UnityAdsListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper2;
import com.unity3d.ads.UnityAds;

public class UnityAdsRewarded {

    private static void show(Context context, AbstractAdClientView adClientView,
                             UnityAdsListener listener, String placementId) {
        if (UnityAds.isReady(placementId)) {
            // Showing needs an Activity; the context is cast, so another context type throws here.
            UnityAds.show((Activity) context, placementId);
        } else {
            // The message is built from the ad view's type, so a type whose toString is X gives
            // "Error displaying X ad".
            listener.onFailedToReceiveAd(adClientView, "Error displaying " + adClientView
                    .getAdType()
                    .toString() + " ad");
        }
    }

    public static AdWrapper2 getWrapper(final Context context,
                                        final AbstractAdClientView adClientView,
                                        final UnityAdsListener listener, final String placementId)
            throws Exception {

        return new AdWrapper2(listener) {
            @Override
            public void showAd() {
                UnityAdsRewarded.show(context, adClientView, listener, placementId);
            }
        };
    }

}
