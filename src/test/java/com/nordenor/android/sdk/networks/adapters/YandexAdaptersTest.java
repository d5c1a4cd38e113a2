/*
 * Robolectric tests for YandexRequestBuilder and for the Yandex banner, interstitial and native
 * adapters. The request test checks the location, context query and context tags copied from
 * TargetingParams. It also covers the fallback location passed as an argument and the empty
 * request built when ads are disabled. The banner tests cover a supported and an unsupported size.
 * The native tests use the block id to pick the kind of ad, check the assets of an app-install ad
 * and its wrapping NativeAppInstallAdView, and expect a content block to fail because its required
 * views are missing.
 */
package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.widget.FrameLayout;

import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.networks.adapters.banner.wrapper.YandexBannerWrapper;
import com.nordenor.android.sdk.networks.adapters.fullscreen.YandexWrapper;
import com.nordenor.android.sdk.networks.adapters.nativeads.YandexNativeAdAdapter;
import com.nordenor.android.sdk.networks.adapters.request.YandexRequestBuilder;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.TargetingParams;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YandexAdaptersTest extends AdEventsFixture {

    @Test
    public void requestTakesTargetingValuesAndFallsBackToTheGivenLocation() throws Exception {
        Location own = new Location("gps");
        Location fallback = new Location("network");
        TargetingParams params = new TargetingParams.Builder().setLocation(own)
                .setSearchQueries(asList("shoes", "bags")).setKeywords(asList("red")).build();

        AdRequest request = YandexRequestBuilder.buildRequest(activity, params, fallback);
        // The location in params wins over the fallback. Search queries are joined with commas
        // into the context query, and keywords become the context tags list.
        assertSame(own, request.getLocation());
        assertEquals("shoes,bags", request.getContextQuery());
        assertEquals(asList("red"), request.getContextTags());

        AdRequest withoutParams = YandexRequestBuilder.buildRequest(activity, null, fallback);
        // Without params, the fallback location is still used, but no context query is set.
        assertSame(fallback, withoutParams.getLocation());
        assertNull(withoutParams.getContextQuery());

        AdsEnabledChecker.setEnabled(activity, false);
        AdRequest disabled = YandexRequestBuilder.buildRequest(activity, params, fallback);
        // With ads disabled, not even the fallback location is set, and the keywords are dropped.
        assertNull(disabled.getLocation());
        assertNull(disabled.getContextTags());
    }

    @Test
    public void bannerLoadsAndReportsClicks() throws Exception {
        assertEquals(asList("received", "clicked"), clicked(
                YandexBannerWrapper.getWrapper(activity, adView(), AdType.BANNER_320X50, "block", false)));
    }

    @Test
    public void bannerOfUnsupportedSizeGivesNoWrapper() throws Exception {
        // 468x60 is not a supported size, so no wrapper is built.
        assertNull(YandexBannerWrapper.getWrapper(activity, adView(AdType.BANNER_468X60), AdType.BANNER_468X60, "block", false));
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        assertEquals(asList("received", "showed", "closed"),
                shown(YandexWrapper.getWrapper(activity, adView(), "block", true)));
    }

    @Test
    public void appInstallAdHoldsAssetsAndBindsTheLayout() throws Exception {
        AdClientNativeAd ad = nativeAd();
        // The "block" id gives an app-install ad whose text assets are built from the block id.
        loaded(new YandexNativeAdAdapter(activity, ad, "key", "block"));
        FrameLayout layout = rendered(ad);
        layout.findViewById(3).performClick();

        assertEquals("Body block", ad.getTextAsset(AssetType.DESCRIPTION_TEXT));
        // The icon asset holds a decoded bitmap, here 48 pixels wide, not just a URL.
        assertEquals(48, ad.getImageAsset(AssetType.ICON_IMAGE).getBitmap().getWidth());
        assertEquals("Title block", text(layout, 2));
        // Rendering wraps the layout in a NativeAppInstallAdView, which becomes the layout's
        // parent.
        assertTrue(layout.getParent() instanceof NativeAppInstallAdView);
        // Unlike the other native tests, no "showed" event is expected after rendering and
        // clicking the view with id 3.
        assertEquals(asList("received", "clicked"), events);
    }

    @Test
    public void contentAdWithoutTheRequiredViewsFails() throws Exception {
        assertEquals(asList("failed [YANDEX] [NATIVE]: required views not present"),
                loaded(new YandexNativeAdAdapter(activity, nativeAd(), "key", "content-block")));
    }
}
