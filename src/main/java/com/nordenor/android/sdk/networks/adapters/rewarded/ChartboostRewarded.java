/*
 * Caches a Chartboost rewarded video at the default location and returns a wrapper that shows it
 * and forwards activity lifecycle calls. The listener is installed as Chartboost's static
 * delegate, so its callbacks reach this ad view until another delegate is set. Caching, the ready
 * check and showing all use the same default location, so showAd checks for the video cached here.
 */
package com.nordenor.android.sdk.networks.adapters.rewarded;

import android.app.Activity;
import android.content.Context;

import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper2;
import com.chartboost.sdk.Chartboost;

public class ChartboostRewarded {
    public static AdWrapper2 getWrapper(Context context, AbstractAdClientView adClientView)
            throws Exception {
        final com.nordenor.android.sdk.listeners.ChartboostListener2 listener =
                new com.nordenor.android.sdk.listeners.ChartboostListener2(adClientView);
        Chartboost.setDelegate(listener);
        Chartboost.cacheRewardedVideo(com.chartboost.sdk.Model.CBLocation.LOCATION_DEFAULT);
        return new AdWrapper2(listener) {
            @Override
            public void showAd() {
                if (Chartboost
                        .hasRewardedVideo(com.chartboost.sdk.Model.CBLocation.LOCATION_DEFAULT)) {
                    Chartboost
                            .showRewardedVideo(com.chartboost.sdk.Model.CBLocation
                                    .LOCATION_DEFAULT);
                } else {
                    // With no cached video at the default location, the failure is reported
                    // through the listener.
                    listener.onFailedToReceiveAd(adClientView, "Error displaying rewarded ad");
                }
            }

            @Override
            public void pause() {
                // pause, resume and destroy cast the context to Activity, so a non-Activity
                // context throws ClassCastException when they run.
                Chartboost.onPause((Activity) context);
            }

            @Override
            public void resume() {
                Chartboost.onResume((Activity) context);
            }

            @Override
            public void destroy() {
                Chartboost.onDestroy((Activity) context);
            }
        };
    }
}
