/*
 * Checks the Avocarrot integration. AvocarrotTargeting copies targeting parameters into
 * Avocarrot's static user fields only when ads are enabled and the parameters are non-null, and it
 * writes only the fields that were set. The native adapter maps text and image assets, renders,
 * and reports impression and click through the fixture's events, and an empty placement id fails
 * the load. The user fields are static, so the test resets them by hand before asserting on them.
 */
package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.widget.FrameLayout;

import com.avocarrot.sdk.Avocarrot;
import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.networks.adapters.nativeads.AvocarrotNativeAdapter;
import com.nordenor.android.sdk.networks.adapters.request.AvocarrotTargeting;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AvocarrotAdaptersTest extends AdEventsFixture {

    @Test
    public void targetingSendsOnlySetFieldsAndOnlyWhenEnabled() throws Exception {
        TargetingParams params = new TargetingParams.Builder().setGender(Gender.FEMALE)
                .setBirthday(1000L).setInterests(asList("music")).build();
        // userGender is static and may hold a value from an earlier test, so it is cleared before
        // the null checks.
        Avocarrot.userGender = null;
        // With ads disabled, full parameters must leave the fields untouched.
        AdsEnabledChecker.setEnabled(activity, false);
        AvocarrotTargeting.setUpCustomParams(activity, params);
        assertNull(Avocarrot.userGender);
        AdsEnabledChecker.setEnabled(activity, true);
        // With ads enabled again, null parameters must also write nothing.
        AvocarrotTargeting.setUpCustomParams(activity, null);
        assertNull(Avocarrot.userGender);

        AvocarrotTargeting.setUpCustomParams(activity, params);
        assertEquals(com.avocarrot.sdk.mediation.Gender.FEMALE, Avocarrot.userGender);
        // The birthday of 1000L is passed through as milliseconds, so it arrives as new
        // Date(1000L).
        assertEquals(new Date(1000L), Avocarrot.userBirthday);
        assertEquals(asList("music"), Avocarrot.userInterests);
        // Birthday is cleared and then parameters with only a gender are applied; birthday stays
        // null, so fields that were not set are skipped and not overwritten with null.
        Avocarrot.userBirthday = null;
        AvocarrotTargeting.setUpCustomParams(activity,
                new TargetingParams.Builder().setGender(Gender.MALE).build());
        assertEquals(com.avocarrot.sdk.mediation.Gender.MALE, Avocarrot.userGender);
        assertNull(Avocarrot.userBirthday);
    }

    @Test
    public void nativeAdHoldsAssetsRendersAndReportsImpressionAndClick() throws Exception {
        AdClientNativeAd ad = nativeAd();
        assertEquals(asList("received"), loaded(new AvocarrotNativeAdapter(activity, ad, "p1")));
        assertEquals("Title p1", ad.getTextAsset(AssetType.TITLE_TEXT));
        // Rating comes back as the text "2.5", and the icon asset keeps a width of 80.
        assertEquals("2.5", ad.getTextAsset(AssetType.RATING));
        assertEquals(80, ad.getImageAsset(AssetType.ICON_IMAGE).getWidth());
        assertTrue(ad.getImageAsset(AssetType.PRIVACY_ICON_IMAGE).getUrl().endsWith("adchoice.png"));

        FrameLayout layout = rendered(ad);
        assertEquals("Title p1", text(layout, 2));
        // Idling first lets the impression be recorded, giving the order received, showed,
        // clicked.
        idleMainLooper();
        layout.findViewById(2).performClick();
        assertEquals(asList("received", "showed", "clicked"), events);
    }

    @Test
    public void nativeLoadWithEmptyIdFailsWithAvocarrotsStatus() throws Exception {
        // An empty placement id yields a no-fill failure carrying that id in quotes.
        assertEquals(asList("failed No fill for placement ''"),
                loaded(new AvocarrotNativeAdapter(activity, nativeAd(), "")));
    }
}
