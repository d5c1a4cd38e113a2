/*
 * Robolectric tests for the Unity Ads interstitial and rewarded wrappers. Each test first calls
 * UnityAds.load with a placement id and the shared UnityAdsListener, then builds a wrapper for
 * that id and shows it. Showing an id that failed to load, or one that was never loaded, must
 * report a failure that names the ad type.
 */
package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import com.nordenor.android.sdk.listeners.UnityAdsListener;
import com.nordenor.android.sdk.networks.adapters.fullscreen.UnityAdsWrapper;
import com.nordenor.android.sdk.networks.adapters.rewarded.UnityAdsRewarded;
import com.nordenor.android.sdk.view.AdClientView;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsAdaptersTest extends AdEventsFixture {

    private final AdClientView view = adView();
    private final UnityAdsListener listener = new UnityAdsListener(view);

    @Test
    public void interstitialShowsLoadedPlacement() throws Exception {
        // The placement is loaded before the wrapper exists, so the wrapper shows a placement that
        // is already loaded.
        UnityAds.load("u1", listener);
        assertEquals(asList("received", "showed", "rewarded", "closed"),
                shown(UnityAdsWrapper.getWrapper(activity, view, listener, "u1")));
    }

    @Test
    public void rewardedShowsLoadedPlacement() throws Exception {
        UnityAds.load("u2", listener);
        assertEquals(asList("received", "showed", "rewarded", "closed"),
                shown(UnityAdsRewarded.getWrapper(activity, view, listener, "u2")));
    }

    @Test
    public void failedLoadThenShowReportsFailureNamingAdType() throws Exception {
        UnityAds.load("", listener);
        // The empty-id load fails once the looper runs.
        idleMainLooper();
        UnityAdsRewarded.getWrapper(activity, view, listener, "").showAd();
        // Neither the empty id nor the never-loaded "u3" can be shown. Each adds a failure whose
        // message names the ad type, here BANNER_320X50.
        UnityAdsWrapper.getWrapper(activity, view, listener, "u3").showAd();
        assertEquals(asList("failed No placement id", "failed Error displaying BANNER_320X50 ad",
                "failed Error displaying BANNER_320X50 ad"), events);
    }
}
