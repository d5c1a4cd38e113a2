/*
 * Loads an AdMob rewarded video for a unit id and wraps it so the ad view can show it and forward
 * lifecycle calls. The rewarded video object comes from MobileAds for the given context. The
 * listener is attached before loadAd, so every load callback reaches the ad view. The wrapper
 * captures the video, listener and context. showAd shows the video only when it reports itself
 * loaded.
 */
package com.nordenor.android.sdk.networks.adapters.rewarded;

import android.content.Context;

import com.nordenor.android.sdk.listeners.AdMobRewardedVideoListener;
import com.nordenor.android.sdk.networks.adapters.request.AdMobTargeting;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper2;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class AdMobRewarded {
    public static AdWrapper2 getWrapper(Context context, AbstractAdClientView adClientView,
                                        String unitId)
            throws Exception {
        final RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        final AdMobRewardedVideoListener listener =
                new AdMobRewardedVideoListener(adClientView);
        rewardedVideoAd.setRewardedVideoAdListener(listener);
        // The request is built from targeting derived from the context and the ad view.
        rewardedVideoAd.loadAd(unitId, AdMobTargeting.initAdRequestBuilder(context, adClientView).build());
        return new AdWrapper2(listener) {
            @Override
            public void showAd() {
                if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                } else {
                    // A show before loading has finished is reported through the listener as a
                    // failure to receive the ad, the same path a failed load takes.
                    listener.onFailedToReceiveAd(adClientView, "Error displaying rewarded ad");
                }
            }

            // resume, pause and destroy each pass the captured context straight to the SDK call of
            // the same name.
            @Override
            public void resume() {
                if (rewardedVideoAd != null) {
                    rewardedVideoAd.resume(context);
                }
            }

            @Override
            public void pause() {
                if (rewardedVideoAd != null) {
                    rewardedVideoAd.pause(context);
                }
            }

            @Override
            public void destroy() {
                if (rewardedVideoAd != null) {
                    rewardedVideoAd.destroy(context);
                }
            }
        };
    }
}
