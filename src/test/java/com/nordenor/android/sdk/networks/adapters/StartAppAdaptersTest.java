/*
 * Robolectric tests for the StartApp banner factory, the native adapter and
 * StartAppRequestFactory. The banner factory is expected to give a wrapper for 320x50 and null for
 * 300x250. The native adapter must be built with an activity; after loading it holds text and
 * image assets and reports an impression and a click once rendered. SDKAdPreferences carry age and
 * gender only when params are given and ads are enabled.
 */
package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.widget.FrameLayout;

import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.networks.adapters.banner.wrapper.StartAppBannerFactory;
import com.nordenor.android.sdk.networks.adapters.nativeads.StartAppAdapter;
import com.nordenor.android.sdk.networks.adapters.request.StartAppRequestFactory;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartAppAdaptersTest extends AdEventsFixture {

    @Test
    public void bannerLoadsAndReportsItsClick() throws Exception {
        assertEquals(asList("received", "clicked"),
                clicked(StartAppBannerFactory.getWrapper(activity, adView(), AdType.BANNER_320X50)));
    }

    @Test
    public void bannerOfUnsupportedSizeGivesNoWrapper() throws Exception {
        // An unsupported size gives null rather than a wrapper that fails later.
        assertNull(StartAppBannerFactory.getWrapper(activity, adView(), AdType.BANNER_300X250));
    }

    @Test
    public void nativeAdLoadsAndRendersWithClickAndImpression() throws Exception {
        AdClientNativeAd ad = nativeAd();
        loaded(new StartAppAdapter(activity, ad));
        assertEquals("Category 1", ad.getTextAsset(AssetType.SUBTITLE_TEXT));
        // The call-to-action text is the raw value "OPEN_MARKET", not a readable label.
        assertEquals("OPEN_MARKET", ad.getTextAsset(AssetType.CALL_TO_ACTION_TEXT));
        assertEquals("https://ads.startapp.test/1/icon.png", ad.getImageAsset(AssetType.ICON_IMAGE).getUrl());

        FrameLayout layout = rendered(ad);
        // The view with id 2 is the title view. Clicking it adds "clicked" after the "showed" from
        // rendering.
        layout.findViewById(2).performClick();
        assertEquals("Title 1", text(layout, 2));
        assertEquals(asList("received", "showed", "clicked"), events);
    }

    @Test
    public void nativeAdNeedsAnActivity() {
        // Passing the Application instead of the activity must throw. Any exception type is
        // accepted.
        assertThrows(Exception.class, () -> new StartAppAdapter(activity.getApplication(), nativeAd()));
    }

    @Test
    public void preferencesCarryTargetingOnlyWithParamsAndAdsEnabled() throws Exception {
        TargetingParams params = new TargetingParams.Builder().setAge(30).setGender(Gender.FEMALE).build();
        SDKAdPreferences preferences = StartAppRequestFactory.getSdkAdPreferences(activity, params);
        assertEquals(30, preferences.getAge());
        assertEquals(SDKAdPreferences.Gender.FEMALE, preferences.getGender());

        // Null params give preferences with no gender set.
        assertNull(StartAppRequestFactory.getSdkAdPreferences(activity, null).getGender());
        AdsEnabledChecker.setEnabled(activity, false);
        // With ads disabled, the same params that set age and gender above leave the gender unset.
        assertNull(StartAppRequestFactory.getSdkAdPreferences(activity, params).getGender());
    }
}
