/*
 * Builds and loads an Appnext rewarded video for a placement and returns a wrapper that shows or
 * destroys it. One listener is registered for the load, error, click, open, close and video-end
 * callbacks. Because all of these are set before loadAd, no event from loading is lost to the ad
 * view.
 */
package com.nordenor.android.sdk.networks.adapters.rewarded;

import android.content.Context;

import com.nordenor.android.sdk.listeners.AppnextListener2;
import com.nordenor.android.sdk.networks.adapters.request.CategoryTargeting;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper2;
import com.appnext.ads.fullscreen.RewardedVideo;

public class AppnextRewarded {

    public static AdWrapper2 getWrapper(Context context, AbstractAdClientView adClientView,
                                        String placementId)
            throws Exception {
        AppnextListener2 listener =
                new AppnextListener2(adClientView);
        RewardedVideo rewardedVideo = new RewardedVideo(context, placementId);
        // Categories come from the ad view's request parameters, converted by CategoryTargeting.
        rewardedVideo.setCategories(CategoryTargeting.getCategories(adClientView.getParamParser().getTargetingParams()));
        rewardedVideo.setOnAdLoadedCallback(listener);
        rewardedVideo.setOnAdErrorCallback(listener);
        rewardedVideo.setOnAdClickedCallback(listener);
        rewardedVideo.setOnAdOpenedCallback(listener);
        rewardedVideo.setOnAdClosedCallback(listener);
        rewardedVideo.setOnVideoEndedCallback(listener);
        // Loading starts only once all six callbacks point at the listener.
        rewardedVideo.loadAd();
        return new AdWrapper2(listener) {
            @Override
            public void showAd() {
                // Shows only when the video reports it is loaded; otherwise the listener reports a
                // failure to receive the ad.
                if (rewardedVideo != null && rewardedVideo.isAdLoaded()) {
                    rewardedVideo.showAd();
                } else {
                    listener.onFailedToReceiveAd(adClientView, "Error displaying rewarded ad");
                }
            }

            @Override
            public void destroy() {
                // rewardedVideo is assigned by a constructor call before the wrapper is built, so
                // it is set whenever destroy runs.
                rewardedVideo.destroy();
            }
        };
    }
}
