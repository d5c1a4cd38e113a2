/*
 * Places a Flurry banner into a given frame layout inside the ad client view and wraps that layout
 * for lifecycle calls. getWrapper sizes the layout in pixels and creates a fresh listener in the
 * shared static field. It loads the banner only when a Flurry session is active and otherwise
 * reports a failure at once. loadBanner attaches the layout, creates the banner and fetches it,
 * reporting any exception through the same listener. The returned wrapper restarts a session on
 * resume if one was ever recorded in AdapterState. On destroy it releases its own banner, clears
 * the shared listener and ends an active session.
 */
package com.nordenor.android.sdk.networks.adapters.banner.wrapper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nordenor.android.sdk.listeners.FlurryAdListener;
import com.nordenor.android.sdk.networks.adapters.AdapterState;
import com.nordenor.android.sdk.util.ViewUtils;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdBanner;

public class FlurryBannerFactory {

    /**
     * These fields are static, so there is one listener and one banner per process. Each
     * getWrapper call replaces the ones left by the previous call; its wrapper keeps its own banner.
     */
    private static FlurryAdListener listener;
    private static FlurryAdBanner banner;

    public static AdViewWrapper getWrapper(final Context context,
                                           final AbstractAdClientView adClientView,
                                           final FrameLayout flurryAdLayout,
                                           final String adSpaceName) throws Exception {

        // Both sizes come from the client view's own ad type, in pixels, since this factory takes
        // no separate format argument.
        flurryAdLayout.setLayoutParams(new ViewGroup.LayoutParams(
                adClientView.getAdType().getPxWidth(adClientView),
                adClientView.getAdType().getPxHeight(adClientView)));

        listener = new FlurryAdListener(adClientView);
        // Reset so that, if no session is active, the wrapper below captures null rather than a
        // banner from an earlier call.
        banner = null;

        if (FlurryAgent.isSessionActive()) {
            loadBanner(context, adClientView, flurryAdLayout, adSpaceName);
            // compareAndSet only changes false to true, so the flag records that a session was
            // seen at least once; nothing in this class sets it back.
            AdapterState.sessionStarted.compareAndSet(false, true);
        } else if (listener != null) {
            listener.onFailedToReceiveAd(adClientView, "Error displaying banner ad");
        }

        return new AdViewWrapper(flurryAdLayout) {
            // The banner this call loaded, if any; a later call replaces the static one.
            private FlurryAdBanner ownBanner = banner;

            @Override
            public void resume() {
                if (AdapterState.sessionStarted.get()) {
                    // Depends on the shared flag, so a wrapper whose own call found no session
                    // still starts one if any other call set the flag.
                    FlurryAgent.onStartSession(context);
                }
            }

            @Override
            public void destroy() {
                if (ownBanner != null) {
                    ownBanner.destroy();
                    ownBanner = null;
                }

                // Clears the static listener that later calls share, so a loadBanner failure after
                // this point is not reported until getWrapper sets a new listener.
                listener = null;

                if (FlurryAgent.isSessionActive()) {
                    FlurryAgent.onEndSession(context);
                }
            }
        };
    }

    public static void loadBanner(final Context context,
                                  final AbstractAdClientView adClientView,
                                  final FrameLayout flurryAdLayout,
                                  final String adSpaceName) {
        try {
            // A view can have only one parent, so the layout is detached from any earlier parent
            // before it is added to the client view.
            ViewUtils.removeFromParent(flurryAdLayout);
            adClientView.addView(flurryAdLayout);
            adClientView.setVisibility(View.VISIBLE);
            // Assigns the static field that the wrapper built afterwards in getWrapper captures as
            // its own banner.
            banner = new FlurryAdBanner(context, flurryAdLayout, adSpaceName);
            banner.setListener(listener);
            banner.fetchAd();
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailedToReceiveAd(adClientView, e.getMessage());
            }
        }
    }
}
