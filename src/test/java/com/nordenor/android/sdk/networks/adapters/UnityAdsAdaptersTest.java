package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;

import com.nordenor.android.sdk.listeners.UnityAdsListener;
import com.nordenor.android.sdk.networks.adapters.fullscreen.UnityAdsWrapper;
import com.nordenor.android.sdk.networks.adapters.rewarded.UnityAdsRewarded;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.AdWrapper;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final AppEventRecorder app = new AppEventRecorder();
    private final AdClientView view = new AdClientView(activity, AdType.BANNER_320X50);
    private final UnityAdsListener listener = new UnityAdsListener(view);

    {
        view.setAdEventsListener(app);
    }

    @Test
    public void interstitialShowsLoadedPlacement() throws Exception {
        UnityAds.load("u1", listener);
        AdWrapper wrapper = UnityAdsWrapper.getWrapper(activity, view, listener, "u1");
        idleMainLooper();
        wrapper.showAd();
        assertEquals(asList("received", "shown", "rewarded", "closed"), app.events);
    }

    @Test
    public void rewardedShowsLoadedPlacement() throws Exception {
        UnityAds.load("u2", listener);
        AdWrapper wrapper = UnityAdsRewarded.getWrapper(activity, view, listener, "u2");
        idleMainLooper();
        wrapper.showAd();
        assertEquals(asList("received", "shown", "rewarded", "closed"), app.events);
    }

    @Test
    public void failedLoadThenShowReportsFailureNamingAdType() throws Exception {
        UnityAds.load("", listener);
        idleMainLooper();
        UnityAdsRewarded.getWrapper(activity, view, listener, "").showAd();
        UnityAdsWrapper.getWrapper(activity, view, listener, "u3").showAd();
        assertEquals(asList("failed:No placement id", "failed:Error displaying BANNER_320X50 ad",
                "failed:Error displaying BANNER_320X50 ad"), app.events);
    }
}
