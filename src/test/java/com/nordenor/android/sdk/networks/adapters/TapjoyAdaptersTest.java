package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;

import com.nordenor.android.sdk.listeners.RewardedAdListener;
import com.nordenor.android.sdk.networks.adapters.fullscreen.TapjoyWrapper;
import com.nordenor.android.sdk.networks.adapters.rewarded.TapjoyRewarded;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.AdWrapper;
import com.tapjoy.TJPlacement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TapjoyAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final AppEventRecorder app = new AppEventRecorder();
    private final AdClientView view = new AdClientView(activity, AdType.BANNER_320X50);
    private final RewardedAdListener listener = new RewardedAdListener(view);

    {
        view.setAdEventsListener(app);
    }

    private TJPlacement requested(String name) {
        TJPlacement placement = new TJPlacement(name, listener);
        placement.requestContent();
        return placement;
    }

    @Test
    public void interstitialShowsReadyPlacement() throws Exception {
        AdWrapper wrapper = TapjoyWrapper.getWrapper(activity, view, listener, requested("p1"));
        idleMainLooper();
        wrapper.showAd();
        assertEquals(asList("received", "shown", "rewarded", "closed"), app.events);
    }

    @Test
    public void rewardedShowsReadyPlacement() throws Exception {
        AdWrapper wrapper = TapjoyRewarded.getWrapper(activity, view, listener, requested("p1"));
        idleMainLooper();
        wrapper.showAd();
        assertEquals(asList("received", "shown", "rewarded", "closed"), app.events);
    }

    @Test
    public void failedOrMissingPlacementReportsFailure() throws Exception {
        AdWrapper wrapper = TapjoyRewarded.getWrapper(activity, view, listener, requested(""));
        idleMainLooper();
        wrapper.showAd();
        TapjoyWrapper.getWrapper(activity, view, listener, null).showAd();
        assertEquals(asList("failed:No placement name", "failed:Error displaying rewarded ad",
                "failed:Error displaying rewarded ad"), app.events);
    }
}
