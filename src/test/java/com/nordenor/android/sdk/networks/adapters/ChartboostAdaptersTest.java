package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;

import com.nordenor.android.sdk.networks.adapters.fullscreen.ChartboostInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.rewarded.ChartboostRewarded;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.AdWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChartboostAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final AppEventRecorder app = new AppEventRecorder();
    private final AdClientView view = new AdClientView(activity, AdType.BANNER_320X50);

    {
        view.setAdEventsListener(app);
    }

    @Test
    public void interstitialCachesThenShows() throws Exception {
        AdWrapper wrapper = ChartboostInterstitialWrapper.getWrapper(activity, view);
        idleMainLooper();
        wrapper.showAd();
        assertEquals(asList("received", "shown", "closed"), app.events);
    }

    @Test
    public void rewardedRewardsBeforeClosing() throws Exception {
        AdWrapper wrapper = ChartboostRewarded.getWrapper(activity, view);
        idleMainLooper();
        wrapper.showAd();
        assertEquals(asList("received", "shown", "rewarded", "closed"), app.events);
    }

    @Test
    public void showBeforeCachedReportsFailure() throws Exception {
        ChartboostInterstitialWrapper.getWrapper(activity, view).showAd();
        ChartboostRewarded.getWrapper(activity, view).showAd();
        assertEquals(asList("failed:Error displaying interstitial ad", "failed:Error displaying rewarded ad"),
                app.events);
    }
}
