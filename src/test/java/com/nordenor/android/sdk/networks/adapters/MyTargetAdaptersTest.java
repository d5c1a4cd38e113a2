/*
 * Robolectric tests for the MyTarget adapters: targeting copied into CustomParams, the banner,
 * interstitial and rewarded wrappers, and the native adapter. Targeting goes through
 * MyTargetTargeting.setUpCustomParams, and the AdsEnabledChecker switch decides whether anything
 * is copied. The wrapper tests create each wrapper with a slot number and read the fixture's
 * events list to check both order and count. The native tests load one ad per slot and compare the
 * text and image assets that each slot produces, and a slot of 0 is expected to fail the load.
 */
package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.widget.FrameLayout;

import com.my.target.ads.MyTargetView;
import com.my.target.common.CustomParams;
import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTargetAdaptersTest extends AdEventsFixture {

    @Test
    public void targetingSetsAgeGenderAndLanguageOnlyWhenAllowed() {
        CustomParams male = new CustomParams();
        // The builder values map directly here: age 30 stays 30, MALE becomes gender code 1, and
        // the language "ru" is copied unchanged.
        MyTargetTargeting.setUpCustomParams(activity, male, new TargetingParams.Builder()
                .setAge(30).setGender(Gender.MALE).setLanguage("ru").build());
        assertEquals(30, male.getAge());
        assertEquals(1, male.getGender());
        assertEquals("ru", male.getLang());

        CustomParams female = new CustomParams();
        MyTargetTargeting.setUpCustomParams(activity, female, new TargetingParams.Builder().setGender(Gender.FEMALE).build());
        // FEMALE becomes gender code 2. No age was set, so age reads 0.
        assertEquals(2, female.getGender());
        assertEquals(0, female.getAge());

        CustomParams none = new CustomParams();
        // A null params object must be accepted without throwing and must leave the object
        // untouched.
        MyTargetTargeting.setUpCustomParams(activity, none, null);
        // With ads disabled, a language given in params is not copied, so the same object still
        // has no language afterwards.
        AdsEnabledChecker.setEnabled(activity, false);
        MyTargetTargeting.setUpCustomParams(activity, none, new TargetingParams.Builder().setLanguage("ru").build());
        assertNull(none.getLang());
    }

    @Test
    public void bannerCarriesTargetingIsAddedToTheViewAndReportsClicks() throws Exception {
        AdClientView view = adView(AdType.BANNER_300X250);
        view.getParamParser().setTargetingParams(new TargetingParams.Builder().setAge(30).build());
        // The age set on the view's param parser must reach the banner's CustomParams, as checked
        // below. The last argument is the slot.
        AdViewWrapper wrapper = MyTargetBannerFactory.getWrapper(activity, view, AdType.BANNER_300X250, 7);

        assertEquals(asList("received", "clicked"), clicked(wrapper));
        // Nothing here adds the banner view to the AdClientView, so this check shows that the
        // factory attaches it itself.
        assertSame(view, wrapper.getView().getParent());
        assertEquals(30, ((MyTargetView) wrapper.getView()).getCustomParams().getAge());
    }

    @Test
    public void interstitialAndRewardedLoadShowAndRewardBeforeClosing() throws Exception {
        AdWrapper interstitial = MyTargetInterstitialWrapper.getWrapper(activity, adView(AdType.BANNER_300X250), 7);
        AdWrapper rewarded = MyTargetRewarded.getWrapper(activity, adView(AdType.BANNER_300X250), 8);
        shown(interstitial);
        // Both wrappers load as soon as they are created, so two "received" events come before any
        // show. Each show then adds "showed", "rewarded" and "closed", and the interstitial
        // reports "rewarded" too.
        rewarded.showAd();

        assertEquals(asList("received", "received", "showed", "rewarded", "closed",
                "showed", "rewarded", "closed"), events);
    }

    @Test
    public void nativeAdHoldsAssetsByNavigationTypeAndRendersIntoTheBoundLayout() throws Exception {
        AdClientNativeAd store = nativeAd();
        AdClientNativeAd web = nativeAd();
        // Slot 2 gives the store-type ad and slot 3 the web-type ad. Both must be received before
        // the store ad is rendered.
        new MyTargetNativeAdapter(activity, store, 2).loadAd();
        loaded(new MyTargetNativeAdapter(activity, web, 3));
        FrameLayout layout = rendered(store);
        // The view with id 2 is the title view. Clicking it adds "clicked", and only the rendered
        // store ad adds "showed".
        layout.findViewById(2).performClick();

        assertEquals("Title 2", text(layout, 2));
        // The store ad's rating is kept as the text "3.0", and its category fills the subtitle.
        assertEquals("3.0", store.getTextAsset(AssetType.RATING));
        assertEquals("Category 2", store.getTextAsset(AssetType.SUBTITLE_TEXT));
        assertEquals(64, store.getImageAsset(AssetType.ICON_IMAGE).getWidth());
        // The web ad has no rating, and its domain takes the subtitle slot instead.
        assertNull(web.getTextAsset(AssetType.RATING));
        assertEquals("site3.invalid", web.getTextAsset(AssetType.SUBTITLE_TEXT));
        assertEquals(asList("received", "received", "showed", "clicked"), events);
    }

    @Test
    public void nativeAdWithoutSlotFails() throws Exception {
        // Slot 0 gives no ad, so loaded returns exactly one failure event and no "received".
        assertEquals(asList("failed no ad for slot 0"), loaded(new MyTargetNativeAdapter(activity, nativeAd(), 0)));
    }
}
