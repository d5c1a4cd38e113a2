/*
 * Robolectric tests for the Tapjoy interstitial and rewarded wrappers. Each wrapper is built
 * around a TJPlacement that has already requested content through the shared RewardedAdListener,
 * and that listener reports events for the view. Failures are checked for an empty placement name
 * and for a null placement.
 */
package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.nordenor.android.sdk.listeners.RewardedAdListener;
import com.nordenor.android.sdk.networks.adapters.fullscreen.TapjoyWrapper;
import com.nordenor.android.sdk.networks.adapters.rewarded.TapjoyRewarded;
import com.nordenor.android.sdk.view.AdClientView;
import com.tapjoy.TJPlacement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TapjoyAdaptersTest extends AdEventsFixture {

    private final AdClientView view = adView();
    private final RewardedAdListener listener = new RewardedAdListener(view);

    /**
     * The placement requests content before it is wrapped, so the wrapper receives a placement
     * whose load has already been started through the same listener.
     */
    private TJPlacement requested(String name) {
        TJPlacement placement = new TJPlacement(name, listener);
        placement.requestContent();
        return placement;
    }

    @Test
    public void interstitialShowsReadyPlacement() throws Exception {
        // The interstitial wrapper also reports "rewarded" before "closed".
        assertEquals(asList("received", "showed", "rewarded", "closed"),
                shown(TapjoyWrapper.getWrapper(activity, view, listener, requested("p1"))));
    }

    @Test
    public void rewardedShowsReadyPlacement() throws Exception {
        assertEquals(asList("received", "showed", "rewarded", "closed"),
                shown(TapjoyRewarded.getWrapper(activity, view, listener, requested("p1"))));
    }

    @Test
    public void failedOrMissingPlacementReportsFailure() throws Exception {
        // The empty name fails the request with "No placement name", and showing afterwards adds a
        // display failure.
        shown(TapjoyRewarded.getWrapper(activity, view, listener, requested("")));
        // A null placement fails only when showAd runs. Its message also says "rewarded ad", even
        // for this interstitial wrapper.
        TapjoyWrapper.getWrapper(activity, view, listener, null).showAd();
        assertEquals(asList("failed No placement name", "failed Error displaying rewarded ad",
                "failed Error displaying rewarded ad"), events);
    }
}
