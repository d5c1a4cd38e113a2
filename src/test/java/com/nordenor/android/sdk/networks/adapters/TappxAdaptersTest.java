/*
 * Robolectric tests for the Tappx banner and interstitial wrappers, built with a key. The banner
 * factory gives a wrapper for 320x50 and null for 300x250. The interstitial must refuse to show
 * before it has loaded, and an empty key fails the load once the main looper is idled.
 */
package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import com.nordenor.android.sdk.networks.adapters.banner.wrapper.TappxBannerFactory;
import com.nordenor.android.sdk.networks.adapters.fullscreen.TappxWrapper;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.view.AdWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TappxAdaptersTest extends AdEventsFixture {

    @Test
    public void bannerLoadsAndReportsItsClick() throws Exception {
        assertEquals(asList("received", "clicked"),
                clicked(TappxBannerFactory.getWrapper(activity, adView(), AdType.BANNER_320X50, "key")));
    }

    @Test
    public void bannerOfUnsupportedSizeGivesNoWrapper() throws Exception {
        assertNull(TappxBannerFactory.getWrapper(activity, adView(), AdType.BANNER_300X250, "key"));
    }

    @Test
    public void interstitialShowsOnlyOnceLoaded() throws Exception {
        AdWrapper wrapper = TappxWrapper.getWrapper(activity, adView(), "key");
        // Showing before the load completes records a display failure at once.
        wrapper.showAd();
        // The list returned by shown still holds that earlier failure, followed by the normal load
        // and show events.
        assertEquals(asList("failed Error displaying interstitial ad", "received", "showed", "closed"),
                shown(wrapper));
    }

    @Test
    public void emptyKeyFailsTheInterstitialLoad() throws Exception {
        TappxWrapper.getWrapper(activity, adView(), "");
        // The empty-key failure is recorded only when the looper runs.
        idleMainLooper();
        assertEquals(asList("failed No Tappx key"), events);
    }
}
