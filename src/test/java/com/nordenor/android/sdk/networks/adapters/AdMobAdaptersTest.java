/*
 * Covers the AdMob banner, interstitial, rewarded and native adapters and the request targeting,
 * reading results from the events that AdEventsFixture's listeners record. Each test builds a
 * wrapper or adapter, lets the main looper run the pending load through the fixture's clicked,
 * shown or loaded helpers, and compares the event list. Banner wrappers are reused only for the
 * same view, unit and format, and an empty unit makes banner and native loads fail with the same
 * message.
 */
package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.networks.adapters.banner.wrapper.AdMobBannerFactory;
import com.nordenor.android.sdk.networks.adapters.fullscreen.AdMobInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.nativeads.AdMobNativeAdAdapter;
import com.nordenor.android.sdk.networks.adapters.request.AdMobTargeting;
import com.nordenor.android.sdk.networks.adapters.rewarded.AdMobRewarded;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.nordenor.android.sdk.view.AdWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdMobAdaptersTest extends AdEventsFixture {

    @Test
    public void bannerIsReceivedAndClicked() throws Exception {
        AdClientView view = adView();
        AdViewWrapper wrapper = AdMobBannerFactory.getWrapper(activity, view, AdType.BANNER_320X50, "unit");
        // The banner is placed inside the ad view before it is clicked, as a shown banner would
        // be.
        view.addView(wrapper.getView());

        assertEquals(asList("received", "clicked"), clicked(wrapper));
    }

    @Test
    public void bannerViewIsReusedOnlyForSameUnitAndFormatAndUnsupportedSizeGivesNoWrapper() throws Exception {
        AdClientView view = adView();
        AdViewWrapper first = AdMobBannerFactory.getWrapper(activity, view, AdType.BANNER_320X50, "unit");

        // The same view, unit and format return the same wrapper; another unit gives a new one,
        // and a format this factory does not handle gives null.
        assertSame(first, AdMobBannerFactory.getWrapper(activity, view, AdType.BANNER_320X50, "unit"));
        assertNotSame(first, AdMobBannerFactory.getWrapper(activity, view, AdType.BANNER_320X50, "other"));
        assertNull(AdMobBannerFactory.getWrapper(activity, view, AdType.BANNER_120X600, "unit"));
    }

    @Test
    public void interstitialFailsBeforeLoadThenShowsAndCloses() throws Exception {
        AdWrapper wrapper = AdMobInterstitialWrapper.getWrapper(activity, adView(), "unit");
        // Shown before the load finishes, the failure message is the text "null".
        wrapper.showAd();

        assertEquals(asList("failed null", "received", "showed", "closed"), shown(wrapper));
    }

    @Test
    public void rewardedFailsBeforeLoadThenRewardsBeforeClosing() throws Exception {
        AdWrapper wrapper = AdMobRewarded.getWrapper(activity, adView(), "unit");
        wrapper.showAd();

        // An early show fails with its own message, and once loaded the reward comes before the
        // close.
        assertEquals(asList("failed Error displaying rewarded ad", "received", "showed", "rewarded", "closed"),
                shown(wrapper));
    }

    @Test
    public void nativeAdHoldsAssetsRendersIntoAdMobViewAndReportsClick() throws Exception {
        AdClientNativeAd nativeAd = nativeAd();
        // loaded() idles the looper, so the adapter's answer fills the native ad's assets.
        loaded(new AdMobNativeAdAdapter(activity, nativeAd, "app", "unit"));
        ColorDrawable image = new ColorDrawable(Color.BLUE);
        // The drawable set on the main image asset is what the media view is expected to show
        // after rendering.
        nativeAd.getImageAsset(AssetType.MAIN_IMAGE).setDrawable(image);
        FrameLayout layout = rendered(nativeAd);

        // The asset URLs and texts carry the unit name, which shows they came from this load.
        assertEquals("https://ads.example/unit/icon.png", nativeAd.getImageAsset(AssetType.ICON_IMAGE).getUrl());
        assertEquals("https://ads.example/unit/image.png", nativeAd.getImageAsset(AssetType.MAIN_IMAGE).getUrl());
        assertEquals("Body unit", nativeAd.getTextAsset(AssetType.DESCRIPTION_TEXT));
        // The rating is kept as text.
        assertEquals("4.0", nativeAd.getTextAsset(AssetType.RATING));
        assertEquals("Headline unit", text(layout, 2));
        // Rendering wraps the fixture layout in the network's own native ad view.
        assertTrue(layout.getParent() instanceof UnifiedNativeAdView);
        assertSame(image, ((AdClientMediaView) layout.findViewById(4)).getImageView().getDrawable());
        // View id 3 is the call-to-action button, and clicking it reports a click.
        layout.findViewById(3).performClick();
        assertEquals(asList("received", "clicked"), events);
    }

    @Test
    public void emptyUnitFailsBannerAndNativeLoads() throws Exception {
        // The 468x60 banner's failure is only recorded once the looper runs inside loaded(), which
        // is why both failures appear in that one list.
        AdMobBannerFactory.getWrapper(activity, adView(AdType.BANNER_468X60), AdType.BANNER_468X60, "");

        assertEquals(asList("failed Error code: 1", "failed Error code: 1"),
                loaded(new AdMobNativeAdAdapter(activity, nativeAd(), "app", "")));
    }

    @Test
    public void targetingPutsParamsIntoRequestAndNullParamsOnlyLocation() throws Exception {
        TargetingParams params = new TargetingParams.Builder().setGender(Gender.FEMALE)
                .setForFamily(true).setKeywords(asList("a", "b")).build();
        Location location = new Location("gps");

        // Gender, the family flag and the keywords all reach the built request, and the location
        // is included.
        assertEquals("location=true birthday=null gender=2 families=true children=false keywords=[a, b]",
                AdMobTargeting.appendTargetParamsToRequestBuilder(params, location,
                        new AdRequest.Builder()).build().toString());
        // With null params only the location is set, and every other field keeps its default.
        assertEquals("location=true birthday=null gender=0 families=false children=false keywords=[]",
                AdMobTargeting.appendTargetParamsToRequestBuilder(null, location,
                        new AdRequest.Builder()).build().toString());
    }
}
