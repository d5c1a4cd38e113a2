/*
 * Robolectric tests for the Vungle interstitial and rewarded wrappers. Both wrappers share one
 * VunglePub and one VungleAdListener, and events for the view are reported through that listener.
 * Each test loads a placement id and then shows it through a wrapper, or checks the failures that
 * follow a failed load and a play of an id that was never loaded.
 */
package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import com.nordenor.android.sdk.listeners.VungleAdListener;
import com.nordenor.android.sdk.networks.adapters.fullscreen.VungleWrapper;
import com.nordenor.android.sdk.networks.adapters.rewarded.VungleRewarded;
import com.nordenor.android.sdk.view.AdClientView;
import com.vungle.publisher.VunglePub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VungleAdaptersTest extends AdEventsFixture {

    private final AdClientView view = adView();
    private final VungleAdListener listener = new VungleAdListener(view);
    private final VunglePub vunglePub = new VunglePub();

    {
        // The listener is registered on every fresh test instance before any loadAd call, so load
        // and play events from this VunglePub reach the events list.
        vunglePub.addEventListeners(listener);
    }

    @Test
    public void interstitialPlaysLoadedPlacement() throws Exception {
        // The interstitial wrapper also reports "rewarded" before "closed".
        vunglePub.loadAd("v1");
        assertEquals(asList("received", "showed", "rewarded", "closed"),
                shown(VungleWrapper.getWrapper(view, vunglePub, listener, "v1")));
    }

    @Test
    public void rewardedPlaysLoadedPlacement() throws Exception {
        vunglePub.loadAd("v1");
        assertEquals(asList("received", "showed", "rewarded", "closed"),
                shown(VungleRewarded.getWrapper(view, vunglePub, listener, "v1")));
    }

    @Test
    public void failedLoadThenPlayReportsFailure() throws Exception {
        vunglePub.loadAd("");
        idleMainLooper();
        // The empty-id load fails after the looper runs. Playing the empty id and the never-loaded
        // "v2" then each add "Unable To Play Ad ". All three expected messages end in a space.
        VungleRewarded.getWrapper(view, vunglePub, listener, "").showAd();
        VungleWrapper.getWrapper(view, vunglePub, listener, "v2").showAd();
        assertEquals(asList("failed No ad available for ", "failed Unable To Play Ad ",
                "failed Unable To Play Ad "), events);
    }
}
