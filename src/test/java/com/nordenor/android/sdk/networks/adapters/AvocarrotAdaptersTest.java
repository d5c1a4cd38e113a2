package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avocarrot.sdk.Avocarrot;
import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder.ViewType;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.networks.adapters.nativeads.AvocarrotNativeAdapter;
import com.nordenor.android.sdk.networks.adapters.request.AvocarrotTargeting;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AvocarrotAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final AppEventRecorder app = new AppEventRecorder();

    @Test
    public void targetingSendsOnlySetFieldsAndOnlyWhenEnabled() throws Exception {
        TargetingParams params = new TargetingParams.Builder().setGender(Gender.FEMALE)
                .setBirthday(1000L).setInterests(asList("music")).build();
        Avocarrot.userGender = null;
        AdsEnabledChecker.setEnabled(activity, false);
        AvocarrotTargeting.setUpCustomParams(activity, params);
        assertNull(Avocarrot.userGender);
        AdsEnabledChecker.setEnabled(activity, true);
        AvocarrotTargeting.setUpCustomParams(activity, null);
        assertNull(Avocarrot.userGender);

        AvocarrotTargeting.setUpCustomParams(activity, params);
        assertEquals(com.avocarrot.sdk.mediation.Gender.FEMALE, Avocarrot.userGender);
        assertEquals(new Date(1000L), Avocarrot.userBirthday);
        assertEquals(asList("music"), Avocarrot.userInterests);
        Avocarrot.userBirthday = null;
        AvocarrotTargeting.setUpCustomParams(activity,
                new TargetingParams.Builder().setGender(Gender.MALE).build());
        assertEquals(com.avocarrot.sdk.mediation.Gender.MALE, Avocarrot.userGender);
        assertNull(Avocarrot.userBirthday);
    }

    @Test
    public void nativeAdHoldsAssetsRendersAndReportsImpressionAndClick() throws Exception {
        AdClientNativeAd ad = new AdClientNativeAd(activity,
                new AdClientNativeAdBinder(0).bindView(ViewType.TITLE_TEXT_VIEW, 1));
        ad.setNativeAdListener(app);
        new AvocarrotNativeAdapter(activity, ad, "p1").loadAd();
        idleMainLooper();
        assertEquals(asList("received"), app.events);
        assertEquals("Title p1", ad.getTextAsset(AssetType.TITLE_TEXT));
        assertEquals("2.5", ad.getTextAsset(AssetType.RATING));
        assertEquals(80, ad.getImageAsset(AssetType.ICON_IMAGE).getWidth());
        assertTrue(ad.getImageAsset(AssetType.PRIVACY_ICON_IMAGE).getUrl().endsWith("adchoice.png"));

        LinearLayout layout = new LinearLayout(activity);
        TextView title = new TextView(activity);
        title.setId(1);
        layout.addView(title);
        assertTrue(ad.renderView(layout));
        assertEquals("Title p1", title.getText().toString());
        idleMainLooper();
        title.performClick();
        assertEquals(asList("received", "shown", "clicked"), app.events);
    }

    @Test
    public void nativeLoadWithEmptyIdFailsWithAvocarrotsStatus() throws Exception {
        AdClientNativeAd ad = new AdClientNativeAd(activity, new AdClientNativeAdBinder(0));
        ad.setNativeAdListener(app);
        new AvocarrotNativeAdapter(activity, ad, "").loadAd();
        idleMainLooper();
        assertEquals(asList("failed:No fill for placement ''"), app.events);
    }
}
