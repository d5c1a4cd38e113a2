package com.nordenor.android.sdk.networks.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.target.ads.MyTargetView;
import com.my.target.common.CustomParams;
import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder.ViewType;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.networks.adapters.banner.wrapper.MyTargetBannerFactory;
import com.nordenor.android.sdk.networks.adapters.fullscreen.MyTargetInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.nativeads.MyTargetNativeAdapter;
import com.nordenor.android.sdk.networks.adapters.request.MyTargetTargeting;
import com.nordenor.android.sdk.networks.adapters.rewarded.MyTargetRewarded;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.nordenor.android.sdk.view.AdWrapper;
import com.nordenor.android.sdk.view.AdWrapper2;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyTargetAdaptersTest {

    private final RecordedAdEvents app = new RecordedAdEvents();
    private final Context context = app.context;

    @Test
    public void targetingSetsAgeGenderAndLanguageOnlyWhenAllowed() {
        CustomParams male = new CustomParams();
        MyTargetTargeting.setUpCustomParams(context, male, new TargetingParams.Builder()
                .setAge(30).setGender(Gender.MALE).setLanguage("ru").build());
        assertEquals(30, male.getAge());
        assertEquals(1, male.getGender());
        assertEquals("ru", male.getLang());

        CustomParams female = new CustomParams();
        MyTargetTargeting.setUpCustomParams(context, female, new TargetingParams.Builder().setGender(Gender.FEMALE).build());
        assertEquals(2, female.getGender());
        assertEquals(0, female.getAge());

        CustomParams none = new CustomParams();
        MyTargetTargeting.setUpCustomParams(context, none, null);
        AdsEnabledChecker.setEnabled(context, false);
        MyTargetTargeting.setUpCustomParams(context, none, new TargetingParams.Builder().setLanguage("ru").build());
        assertNull(none.getLang());
    }

    @Test
    public void bannerCarriesTargetingIsAddedToTheViewAndReportsClicks() throws Exception {
        AdClientView view = app.adView(AdType.BANNER_300X250);
        view.getParamParser().setTargetingParams(new TargetingParams.Builder().setAge(30).build());

        AdViewWrapper wrapper = MyTargetBannerFactory.getWrapper(context, view, AdType.BANNER_300X250, 7);
        ShadowLooper.idleMainLooper();
        wrapper.getView().performClick();

        assertSame(view, wrapper.getView().getParent());
        assertEquals(30, ((MyTargetView) wrapper.getView()).getCustomParams().getAge());
        assertEquals(Arrays.asList("received", "clicked"), app.events);
    }

    @Test
    public void interstitialAndRewardedLoadShowAndRewardBeforeClosing() throws Exception {
        AdWrapper interstitial = MyTargetInterstitialWrapper.getWrapper(context, app.adView(AdType.BANNER_300X250), 7);
        AdWrapper2 rewarded = MyTargetRewarded.getWrapper(context, app.adView(AdType.BANNER_300X250), 8);
        ShadowLooper.idleMainLooper();
        interstitial.showAd();
        rewarded.showAd();

        assertEquals(Arrays.asList("received", "received", "showed", "rewarded", "closed",
                "showed", "rewarded", "closed"), app.events);
    }

    @Test
    public void nativeAdHoldsAssetsByNavigationTypeAndRendersIntoTheBoundLayout() throws Exception {
        LinearLayout layout = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setId(1);
        layout.addView(title);
        AdClientNativeAd store = app.nativeAd(new AdClientNativeAdBinder(0).bindView(ViewType.TITLE_TEXT_VIEW, 1));
        AdClientNativeAd web = app.nativeAd(new AdClientNativeAdBinder(0));

        new MyTargetNativeAdapter(context, store, 2).loadAd();
        new MyTargetNativeAdapter(context, web, 3).loadAd();
        ShadowLooper.idleMainLooper();
        assertTrue(store.renderView(layout));
        title.performClick();

        assertEquals("Title 2", title.getText().toString());
        assertEquals("3.0", store.getTextAsset(AssetType.RATING));
        assertEquals("Category 2", store.getTextAsset(AssetType.SUBTITLE_TEXT));
        assertEquals(64, store.getImageAsset(AssetType.ICON_IMAGE).getWidth());
        assertNull(web.getTextAsset(AssetType.RATING));
        assertEquals("site3.invalid", web.getTextAsset(AssetType.SUBTITLE_TEXT));
        assertEquals(Arrays.asList("received", "received", "showed", "clicked"), app.events);
    }

    @Test
    public void nativeAdWithoutSlotFails() throws Exception {
        new MyTargetNativeAdapter(context, app.nativeAd(new AdClientNativeAdBinder(0)), 0).loadAd();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("failed: no ad for slot 0"), app.events);
    }
}
