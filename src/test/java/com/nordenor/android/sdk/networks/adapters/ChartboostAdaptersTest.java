/*
 * Checks the Chartboost interstitial and rewarded wrappers: caching then showing, a reward before
 * the close, and a failure when showing before anything is cached. In each test, both wrappers use
 * the same AdClientView field.
 */
package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.nordenor.android.sdk.networks.adapters.fullscreen.ChartboostInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.rewarded.ChartboostRewarded;
import com.nordenor.android.sdk.view.AdClientView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChartboostAdaptersTest extends AdEventsFixture {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own view.
     */
    private final AdClientView view = adView();

    @Test
    public void interstitialCachesThenShows() throws Exception {
        assertEquals(asList("received", "showed", "closed"),
                shown(ChartboostInterstitialWrapper.getWrapper(activity, view)));
    }

    @Test
    public void rewardedRewardsBeforeClosing() throws Exception {
        assertEquals(asList("received", "showed", "rewarded", "closed"),
                shown(ChartboostRewarded.getWrapper(activity, view)));
    }

    @Test
    public void showBeforeCachedReportsFailure() throws Exception {
        // showAd is called right after the wrappers are created, with no load step, so each
        // reports a failure, recorded in call order: interstitial first, then rewarded.
        ChartboostInterstitialWrapper.getWrapper(activity, view).showAd();
        ChartboostRewarded.getWrapper(activity, view).showAd();
        assertEquals(asList("failed Error displaying interstitial ad", "failed Error displaying rewarded ad"),
                events);
    }
}
