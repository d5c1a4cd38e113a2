/*
 * Checks the Flurry adapters, which need an active Flurry session: one is started before every
 * test, and the failure-path tests end it first. The banner is placed into a layout sized for
 * 320x50 inside the ad view, and destroying one banner leaves another intact. The interstitial
 * loads and shows, and the native adapter maps its assets and renders into the bound layout.
 * Without a session, banners and interstitials fail, and an empty ad space fails the native fetch.
 */
package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.widget.FrameLayout;

import com.flurry.android.FlurryAgent;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.networks.adapters.banner.wrapper.FlurryBannerFactory;
import com.nordenor.android.sdk.networks.adapters.fullscreen.FlurryInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.nativeads.FlurryNativeAdapter;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.nordenor.android.sdk.view.AdWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlurryAdaptersTest extends AdEventsFixture {

    /**
     * Runs before each test; the tests that call onEndSession depend on a session having been
     * started here.
     */
    @Before
    public void startSession() {
        FlurryAgent.init(activity, "key");
        FlurryAgent.onStartSession(activity);
    }

    @Test
    public void bannerLoadsIntoTheSizedLayoutAndReportsClicks() throws Exception {
        AdClientView view = adView();
        FrameLayout layout = new FrameLayout(activity);

        // The wrapper result is not kept; the test reads the effects from layout, which ends up as
        // a child of view with the pixel width of a 320x50 banner.
        FlurryBannerFactory.getWrapper(activity, view, layout, "space");
        // Idling delivers the load so that the banner child exists before it is clicked.
        idleMainLooper();
        layout.getChildAt(0).performClick();

        assertSame(view, layout.getParent());
        assertEquals(AdType.BANNER_320X50.getPxWidth(view), layout.getLayoutParams().width);
        // AdapterState.sessionStarted is shared static state that records the started session.
        assertTrue(AdapterState.sessionStarted.get());
        assertEquals(asList("received", "clicked"), events);
    }

    @Test
    public void destroyingOneBannerLeavesTheOtherInItsLayout() throws Exception {
        // Two banners in separate layouts: destroying the first must empty only its layout,
        // leaving 0 children there and 1 in the second.
        FrameLayout first = new FrameLayout(activity);
        FrameLayout second = new FrameLayout(activity);
        AdViewWrapper firstWrapper = FlurryBannerFactory.getWrapper(activity, adView(), first, "one");
        FlurryBannerFactory.getWrapper(activity, adView(), second, "two");
        idleMainLooper();

        firstWrapper.destroy();
        assertEquals(0, first.getChildCount());
        assertEquals(1, second.getChildCount());
    }

    @Test
    public void bannerWithoutSessionFailsAtOnce() throws Exception {
        // With the session ended, the banner fails at once, without any looper idling.
        FlurryAgent.onEndSession(activity);

        FlurryBannerFactory.getWrapper(activity, adView(), new FrameLayout(activity), "space");

        assertEquals(asList("failed Error displaying banner ad"), events);
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        AdWrapper wrapper = FlurryInterstitialWrapper.getWrapper(activity, adView(), "space");
        shown(wrapper);
        // destroy after the full show sequence adds no event, so the list stays at three entries.
        wrapper.destroy();

        assertEquals(asList("received", "showed", "closed"), events);
    }

    @Test
    public void interstitialWithoutSessionFailsToLoadAndToShow() throws Exception {
        FlurryAgent.onEndSession(activity);

        // Without a session, the load fails and the following showAd fails too, recorded in that
        // order.
        FlurryInterstitialWrapper.getWrapper(activity, adView(), "space").showAd();

        assertEquals(asList("failed Error loading interstitial ad", "failed Error displaying interstitial ad"), events);
    }

    @Test
    public void nativeAdHoldsAssetsAndRendersIntoTheBoundLayout() throws Exception {
        AdClientNativeAd ad = nativeAd();
        loaded(new FlurryNativeAdapter(activity, ad, "key", "space"));
        FrameLayout layout = rendered(ad);
        // The click is on the whole rendered layout, not on a child view.
        layout.performClick();

        assertEquals("headline space", text(layout, 2));
        assertEquals("summary space", ad.getTextAsset(AssetType.DESCRIPTION_TEXT));
        // Rating is parsed and compared as a number within 1e-6, so any text form of 1 passes.
        assertEquals(1.0, Double.parseDouble(ad.getTextAsset(AssetType.RATING)), 1e-6);
        assertEquals("https://ads.flurry.invalid/space/secImage.png",
                ad.getImageAsset(AssetType.ICON_IMAGE).getUrl());
        // This single list holds the load, the impression and the click together.
        assertEquals(asList("received", "showed", "clicked"), events);
    }

    @Test
    public void nativeAdWithEmptyAdSpaceFails() throws Exception {
        // An empty ad space makes the fetch fail with Flurry's error type and code in the message.
        assertEquals(asList("failed [FLURRY] [NATIVE]: Error type: FETCH Code: 1"),
                loaded(new FlurryNativeAdapter(activity, nativeAd(), "key", "")));
    }
}
