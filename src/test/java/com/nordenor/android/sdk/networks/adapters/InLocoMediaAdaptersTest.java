/*
 * Checks the InLoco Media adapters. The banner and interstitial go through their event sequences,
 * and the native adapter maps title, highlight and main image, then renders and reports impression
 * and click. An empty unit id fails the native load. InLocoMediaTargeting copies birthday, age
 * range, language and the child flag into an AdRequest only when parameters are given and ads are
 * enabled.
 */
package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.inlocomedia.android.ads.AdRequest;
import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.networks.adapters.banner.wrapper.InLocoBannerFactory;
import com.nordenor.android.sdk.networks.adapters.fullscreen.InLocoMediaInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.nativeads.InLocoMediaNativeAdapter;
import com.nordenor.android.sdk.networks.adapters.request.InLocoMediaTargeting;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.TargetingParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class InLocoMediaAdaptersTest extends AdEventsFixture {

    @Test
    public void bannerLoadsAndReportsItsClick() throws Exception {
        assertEquals(asList("received", "clicked"),
                clicked(InLocoBannerFactory.getWrapper(activity, adView(), AdType.BANNER_320X50, "unit")));
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        assertEquals(asList("received", "showed", "closed"),
                shown(InLocoMediaInterstitialWrapper.getWrapper(activity, adView(), "unit")));
    }

    @Test
    public void nativeAdInitsTheSdkLoadsAndRendersWithClickAndImpression() throws Exception {
        AdClientNativeAd ad = nativeAd();
        // The native adapter takes the ads key and the unit; the unit string appears in the title,
        // the subtitle and the image URL.
        loaded(new InLocoMediaNativeAdapter(activity, ad, "adsKey", "unit"));
        assertEquals("Title unit", ad.getTextAsset(AssetType.TITLE_TEXT));
        assertEquals("Highlight unit", ad.getTextAsset(AssetType.SUBTITLE_TEXT));
        assertEquals("https://ads.inlocomedia.test/unit/main.png", ad.getImageAsset(AssetType.MAIN_IMAGE).getUrl());

        FrameLayout layout = rendered(ad);
        // The click is on view 2, the title view, whose text is checked next.
        layout.findViewById(2).performClick();
        assertEquals("Title unit", text(layout, 2));
        assertEquals(asList("received", "showed", "clicked"), events);
    }

    @Test
    public void nativeAdWithEmptyUnitIdFails() throws Exception {
        assertEquals(asList("failed No ad unit id"),
                loaded(new InLocoMediaNativeAdapter(activity, nativeAd(), "adsKey", "")));
    }

    @Test
    public void targetingSetsProfileLocaleAndChildFlagOnlyWithParamsAndAdsEnabled() {
        // Birthday 1000 ms, age range 20 to 30, language "pt" and the child flag are all set, so
        // every target field can be checked.
        TargetingParams params = new TargetingParams.Builder().setBirthday(1000L).setAgeRange(20, 30)
                .setLanguage("pt").setForChildren(true).build();
        AdRequest request = new AdRequest();
        InLocoMediaTargeting.setUpCustomParams(activity, params, request);
        assertEquals(1000L, request.getUserProfile().getBirthdate().getTime());
        // The upper end of the age range, 30, becomes the profile's maximum age.
        assertEquals(30, request.getUserProfile().getMaxAge());
        assertEquals(new Locale("pt"), request.getLocale());
        assertTrue(request.isTaggedForChildren());

        request = new AdRequest();
        // Empty parameters still produce a profile, but with no birthdate and no locale.
        InLocoMediaTargeting.setUpCustomParams(activity, new TargetingParams.Builder().build(), request);
        assertNull(request.getUserProfile().getBirthdate());
        assertNull(request.getLocale());

        // The null-params call and the ads-disabled call share one fresh request, so the closing
        // asserts show that neither wrote a profile or the child flag.
        InLocoMediaTargeting.setUpCustomParams(activity, null, request = new AdRequest());
        AdsEnabledChecker.setEnabled(activity, false);
        InLocoMediaTargeting.setUpCustomParams(activity, params, request);
        assertNull(request.getUserProfile());
        assertFalse(request.isTaggedForChildren());
    }
}
