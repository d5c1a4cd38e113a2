/*
 * Chooses between an Appnext full-screen video and a plain interstitial for a placement. It
 * applies category targeting when ads are enabled, sends every callback to one AppnextListener,
 * starts loading, and returns a wrapper whose showAd and destroy act on that ad object. The two
 * builders follow the same steps and differ only in the Appnext class they create.
 */
package com.nordenor.android.sdk.networks.adapters.fullscreen;

import android.content.Context;

import com.nordenor.android.sdk.listeners.AppnextListener;
import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.networks.adapters.appnext.InterstitialType;
import com.nordenor.android.sdk.networks.adapters.request.CategoryTargeting;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper;
import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.ads.interstitial.Interstitial;

public class AppnextInterstitialWrapper {


    public static AdWrapper getWrapper(final Context context, final AbstractAdClientView adClientView,
                                       InterstitialType type, String placementId) throws Exception {
        AdWrapper wrapper;
        // VIDEO and INTERSTITIAL each have a builder; any other InterstitialType value yields
        // null, which callers must handle. A null type makes the switch throw a
        // NullPointerException.
        switch (type) {
            case VIDEO:
                wrapper = getVideoTypeWrapper(context, adClientView, placementId);
                break;
            case INTERSTITIAL:
                wrapper = getInterstitialTypeWrapper(context, adClientView, placementId);
                break;
            default:
                wrapper = null;
        }

        return wrapper;
    }

    /**
     * Creates and loads a FullScreenVideo. The wrapper is constructed around the listener, while
     * showAd and destroy reach the video through the captured final variable.
     */
    private static AdWrapper getVideoTypeWrapper(final Context context, final AbstractAdClientView adClientView,
                                        String placementId) throws Exception {
        final AppnextListener listener = new AppnextListener(adClientView);
        final FullScreenVideo fullScreenVideo = new FullScreenVideo(context, placementId);

        // Categories are set only when ads are enabled for this context; otherwise the video loads
        // without category targeting.
        if (AdsEnabledChecker.isEnabled(context)) {
            fullScreenVideo.setCategories(CategoryTargeting.getCategories(adClientView.getParamParser().getTargetingParams()));
        }

        // All five callbacks go to one listener, so load, click, error, close and open events all
        // reach the client view through it. They are registered before loadAd.
        fullScreenVideo.setOnAdLoadedCallback(listener);
        fullScreenVideo.setOnAdClickedCallback(listener);
        fullScreenVideo.setOnAdErrorCallback(listener);
        fullScreenVideo.setOnAdClosedCallback(listener);
        fullScreenVideo.setOnAdOpenedCallback(listener);
        fullScreenVideo.loadAd();

        return new AdWrapper(listener) {
            @Override
            public void showAd() {
                if (fullScreenVideo != null) {
                    fullScreenVideo.showAd();
                } else {
                    listener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
                }
            }

            @Override
            public void destroy() {
                // Releases the video directly; the base wrapper's destroy is not called.
                fullScreenVideo.destroy();
            }
        };
    }

    /**
     * Takes the same steps as the video builder, using an Interstitial in place of FullScreenVideo
     * and with the same listener wiring and destroy behaviour.
     */
    private static AdWrapper getInterstitialTypeWrapper(final Context context, final AbstractAdClientView adClientView,
                                               String placementId) throws Exception {
        final AppnextListener listener = new AppnextListener(adClientView);
        final Interstitial interstitial = new Interstitial(context, placementId);

        if (AdsEnabledChecker.isEnabled(context)) {
            interstitial.setCategories(CategoryTargeting.getCategories(adClientView.getParamParser().getTargetingParams()));
        }

        interstitial.setOnAdLoadedCallback(listener);
        interstitial.setOnAdClickedCallback(listener);
        interstitial.setOnAdErrorCallback(listener);
        interstitial.setOnAdClosedCallback(listener);
        interstitial.setOnAdOpenedCallback(listener);
        interstitial.loadAd();

        return new AdWrapper(listener) {
            @Override
            public void showAd() {
                if (interstitial != null) {
                    interstitial.showAd();
                } else {
                    listener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
                }
            }

            @Override
            public void destroy() {
                interstitial.destroy();
            }
        };
    }
}
