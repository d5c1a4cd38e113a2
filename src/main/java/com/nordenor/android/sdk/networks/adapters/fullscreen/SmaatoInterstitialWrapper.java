/*
 * Offers two Smaato fullscreen formats as enum constants, each with its own start method. Each
 * start sets publisher and ad space ids, applies targeting and an optional location, begins an
 * asynchronous load, and returns a wrapper that shows and destroys the ad. INTERSTITIAL uses an
 * Interstitial with a SmaatoInterstitialListener; VIDEO uses a Video with a SmaatoVastListener and
 * a fixed skip interval. Callers pick a constant and call start, as in
 * AdFormat.VIDEO.start(context, view, publisherId, adSpaceId).
 */
package com.nordenor.android.sdk.networks.adapters.fullscreen;

import android.content.Context;
import android.location.Location;

import com.nordenor.android.sdk.listeners.SmaatoInterstitialListener;
import com.nordenor.android.sdk.listeners.SmaatoVastListener;
import com.nordenor.android.sdk.networks.adapters.request.SmaatoTargeting;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdWrapper;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.video.Video;

public class SmaatoInterstitialWrapper {

    /**
     * Each constant overrides the abstract start, so a new format needs a new constant with its
     * own start.
     */
    public enum AdFormat {
        INTERSTITIAL {
            @Override
            public AdWrapper start(final Context context, final AbstractAdClientView adClientView, int publisherId, int adSpaceId) throws Exception {
                final Interstitial interstitial = new Interstitial(context);
                final SmaatoInterstitialListener listener = new SmaatoInterstitialListener(adClientView);
                interstitial.setInterstitialAdListener(listener);
                // Publisher and ad space ids go into the ad settings before loading, so the load
                // request carries them.
                interstitial.getAdSettings().setPublisherId(publisherId);
                interstitial.getAdSettings().setAdspaceId(adSpaceId);

                // With no location watcher, targeting is applied with a null location.
                Location location = adClientView.getLocationWatcher() != null ? adClientView.getLocationWatcher().getLocation() : null;
                SmaatoTargeting.setUpCustomParams(context, interstitial.getUserSettings(), adClientView.getParamParser().getTargetingParams(), location);

                // Loading starts last, once the listener, ids and user settings are in place.
                interstitial.asyncLoadNewBanner();

                return new AdWrapper(interstitial) {
                    @Override
                    public void showAd() {
                        if (interstitial != null) {
                            interstitial.show();
                        } else {
                            listener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
                        }
                    }

                    @Override
                    public void destroy() {
                        if (interstitial != null) {
                            interstitial.destroy();
                        }
                        // The interstitial is destroyed before the base wrapper's destroy runs.
                        super.destroy();
                    }
                };
            }
        }, VIDEO {
            @Override
            public AdWrapper start(final Context context, final AbstractAdClientView adClientView, int publisherId, int adSpaceId) throws Exception {
                // Ids and targeting are set before the listener is attached, the reverse of the
                // interstitial path; all of it is done before asyncLoadNewBanner.
                final Video video = new Video(context);
                video.getAdSettings().setPublisherId(publisherId);
                video.getAdSettings().setAdspaceId(adSpaceId);

                Location location = adClientView.getLocationWatcher() != null ? adClientView.getLocationWatcher().getLocation() : null;
                SmaatoTargeting.setUpCustomParams(context, video.getUserSettings(), adClientView.getParamParser().getTargetingParams(), location);

                final SmaatoVastListener vastAdListener = new SmaatoVastListener(adClientView);
                video.setVastAdListener(vastAdListener);
                // The skip interval is the same value, 3, for every video request.
                video.setVideoSkipInterval(3);
                video.asyncLoadNewBanner();

                return new AdWrapper(video) {
                    @Override
                    public void showAd() {
                        if (video != null) {
                            video.show();
                        } else {
                            // Failures here are reported with a video-specific message through the
                            // VAST listener.
                            vastAdListener.onFailedToReceiveAd(adClientView, "Error displaying video ad");
                        }
                    }

                    @Override
                    public void destroy() {
                        if (video != null) {
                            video.destroy();
                        }
                        // The video is destroyed first, then the base wrapper's destroy runs.
                        super.destroy();
                    }
                };
            }
        };

        /**
         * Per-format factory that each constant implements; any exception thrown during Smaato
         * setup or loading passes on to the caller.
         */
        public abstract AdWrapper start(final Context context, final AbstractAdClientView adClientView, int publisherId, int adSpaceId) throws Exception;

    }
}
