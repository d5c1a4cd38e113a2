package com.nordenor.android.sdk.networks.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder.ViewType;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.networks.adapters.banner.wrapper.YandexBannerWrapper;
import com.nordenor.android.sdk.networks.adapters.fullscreen.YandexWrapper;
import com.nordenor.android.sdk.networks.adapters.nativeads.YandexNativeAdAdapter;
import com.nordenor.android.sdk.networks.adapters.request.YandexRequestBuilder;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.nordenor.android.sdk.view.AdWrapper;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAdView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class YandexAdaptersTest {

    private final RecordedAdEvents app = new RecordedAdEvents();
    private final Context context = app.context;

    @Test
    public void requestTakesTargetingValuesAndFallsBackToTheGivenLocation() throws Exception {
        Location own = new Location("gps");
        Location fallback = new Location("network");
        TargetingParams params = new TargetingParams.Builder().setLocation(own)
                .setSearchQueries(Arrays.asList("shoes", "bags")).setKeywords(Arrays.asList("red")).build();

        AdRequest request = YandexRequestBuilder.buildRequest(context, params, fallback);
        assertSame(own, request.getLocation());
        assertEquals("shoes,bags", request.getContextQuery());
        assertEquals(Arrays.asList("red"), request.getContextTags());

        AdRequest withoutParams = YandexRequestBuilder.buildRequest(context, null, fallback);
        assertSame(fallback, withoutParams.getLocation());
        assertNull(withoutParams.getContextQuery());

        AdsEnabledChecker.setEnabled(context, false);
        AdRequest disabled = YandexRequestBuilder.buildRequest(context, params, fallback);
        assertNull(disabled.getLocation());
        assertNull(disabled.getContextTags());
    }

    @Test
    public void bannerLoadsAndReportsClicks() throws Exception {
        AdViewWrapper wrapper = YandexBannerWrapper.getWrapper(context, app.adView(AdType.BANNER_320X50), AdType.BANNER_320X50, "block", false);
        ShadowLooper.idleMainLooper();
        wrapper.getView().performClick();

        assertEquals(Arrays.asList("received", "clicked"), app.events);
    }

    @Test
    public void bannerOfUnsupportedSizeGivesNoWrapper() throws Exception {
        assertNull(YandexBannerWrapper.getWrapper(context, app.adView(AdType.BANNER_468X60), AdType.BANNER_468X60, "block", false));
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        AdWrapper wrapper = YandexWrapper.getWrapper(context, app.adView(AdType.BANNER_320X50), "block", true);
        ShadowLooper.idleMainLooper();
        wrapper.showAd();

        assertEquals(Arrays.asList("received", "showed", "closed"), app.events);
    }

    @Test
    public void appInstallAdHoldsAssetsAndBindsTheLayout() throws Exception {
        LinearLayout layout = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setId(1);
        Button callToAction = new Button(context);
        callToAction.setId(2);
        layout.addView(title);
        layout.addView(callToAction);
        AdClientNativeAd ad = app.nativeAd(new AdClientNativeAdBinder(0)
                .bindView(ViewType.TITLE_TEXT_VIEW, 1).bindView(ViewType.CALL_TO_ACTION_VIEW, 2));

        new YandexNativeAdAdapter(context, ad, "key", "block").loadAd();
        ShadowLooper.idleMainLooper();
        assertTrue(ad.renderView(layout));
        callToAction.performClick();

        assertEquals("Body block", ad.getTextAsset(AssetType.DESCRIPTION_TEXT));
        assertEquals(48, ad.getImageAsset(AssetType.ICON_IMAGE).getBitmap().getWidth());
        assertEquals("Title block", title.getText().toString());
        assertTrue(layout.getParent() instanceof NativeAppInstallAdView);
        assertEquals(Arrays.asList("received", "clicked"), app.events);
    }

    @Test
    public void contentAdWithoutTheRequiredViewsFails() throws Exception {
        new YandexNativeAdAdapter(context, app.nativeAd(new AdClientNativeAdBinder(0)
                .bindView(ViewType.TITLE_TEXT_VIEW, 1)), "key", "content-block").loadAd();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("failed: [YANDEX] [NATIVE]: required views not present"), app.events);
    }
}
