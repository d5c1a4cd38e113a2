/*
 * Robolectric tests for the PubNative banner, interstitial and native adapters and for the
 * PubnativeTargeting rules. Loads complete only when the main looper runs, so some tests idle it
 * with idleMainLooper() and then check the views or events that appear. The native tests cover
 * asset values taken from the placement name, rendering, clicks, destroying an ad while it is
 * still loading, and an empty placement. Targeting is written into Pubnative's global state and
 * read back through Pubnative.getTargeting and isCoppaModeEnabled. Child mode switches COPPA on
 * and drops the age.
 */
package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.widget.FrameLayout;

import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.networks.adapters.banner.wrapper.PubnativeBannerFactory;
import com.nordenor.android.sdk.networks.adapters.fullscreen.PubNativeInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.nativeads.PubnativeAdapter;
import com.nordenor.android.sdk.networks.adapters.request.PubnativeTargeting;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.view.AdViewWrapper;

import net.pubnative.sdk.core.Pubnative;
import net.pubnative.sdk.core.request.PNAdTargetingModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PubNativeAdaptersTest extends AdEventsFixture {

    @Test
    public void bannerLoadsAndThenHoldsTheLayoutView() throws Exception {
        AdViewWrapper wrapper = PubnativeBannerFactory.getWrapper(activity, adView(), "token", "placement");
        // The banner has no view straight after creation. It appears only after the looper runs
        // the load callback.
        assertNull(wrapper.getView());
        idleMainLooper();
        assertNotNull(wrapper.getView());
        // A banner that is loaded but not shown or clicked records only "received".
        assertEquals(asList("received"), events);
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        assertEquals(asList("received", "showed", "closed"),
                shown(PubNativeInterstitialWrapper.getWrapper(activity, adView(), "token", "zone")));
    }

    @Test
    public void nativeAdWithNoTargetingLoadsAndRendersWithImpressionAndClick() throws Exception {
        AdClientNativeAd ad = nativeAd();
        loaded(new PubnativeAdapter(activity, ad, "token", "placement"));
        // The call-to-action text and the privacy icon URL are both built from the placement name.
        assertEquals("Install placement", ad.getTextAsset(AssetType.CALL_TO_ACTION_TEXT));
        assertEquals("https://ads.pubnative.test/placement/info.png",
                ad.getImageAsset(AssetType.PRIVACY_ICON_IMAGE).getUrl());

        FrameLayout layout = rendered(ad);
        // The click is made on the rendered layout itself rather than on a child view, and it
        // still counts as a click.
        layout.performClick();
        assertEquals("Title placement", text(layout, 2));
        assertEquals(asList("received", "showed", "clicked"), events);
    }

    @Test
    public void nativeAdDestroyedWhileLoadingReportsNothing() throws Exception {
        AdClientNativeAd ad = nativeAd();
        new PubnativeAdapter(activity, ad, "token", "placement").loadAd();
        // The ad is destroyed before the looper delivers the load result. That result must then
        // record nothing, neither "received" nor a failure.
        ad.destroy();
        idleMainLooper();

        assertEquals(asList(), events);
    }

    @Test
    public void nativeAdWithEmptyPlacementFails() throws Exception {
        assertEquals(asList("failed No app token or placement"),
                loaded(new PubnativeAdapter(activity, nativeAd(), "token", "")));
    }

    @Test
    public void targetingFillsTheModelOutsideChildMode() throws Exception {
        PubnativeTargeting.setUpCustomParams(activity, new TargetingParams.Builder().setAge(30)
                .setGender(Gender.FEMALE).setInterests(asList("music")).build());
        PNAdTargetingModel model = Pubnative.getTargeting();
        // FEMALE maps to "f". The age and interests pass through unchanged into Pubnative's global
        // targeting model.
        assertEquals(Integer.valueOf(30), model.age);
        assertEquals("f", model.gender);
        assertEquals(asList("music"), model.interests);

        // COPPA is reset to off first, so the check below shows that setUpCustomParams itself
        // turned it on.
        Pubnative.setCoppaMode(false);
        PubnativeTargeting.setUpCustomParams(activity, new TargetingParams.Builder().setAge(30)
                .setForChildren(true).build());
        assertTrue(Pubnative.isCoppaModeEnabled());
        // In child mode the age of 30 is not stored, so the targeting age stays null.
        assertNull(Pubnative.getTargeting().age);
    }
}
