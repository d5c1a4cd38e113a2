package com.nordenor.android.sdk.networks.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.inlocomedia.android.ads.AdRequest;
import com.nordenor.android.sdk.listeners.AbstractNativeAdListener;
import com.nordenor.android.sdk.listeners.AdEventsListener;
import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.networks.adapters.banner.wrapper.InLocoBannerFactory;
import com.nordenor.android.sdk.networks.adapters.fullscreen.InLocoMediaInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.nativeads.InLocoMediaNativeAdapter;
import com.nordenor.android.sdk.networks.adapters.request.InLocoMediaTargeting;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.nordenor.android.sdk.view.AdWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class InLocoMediaAdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private final AdClientView view = new AdClientView(context, AdType.BANNER_320X50);

    {
        view.setAdEventsListener((AdEventsListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdEventsListener.class}, (proxy, method, args) -> {
                    events.add(method.getName() + (args.length > 1 ? ":" + args[1] : ""));
                    return null;
                }));
    }

    private AdClientNativeAd nativeAd() {
        AdClientNativeAd ad = new AdClientNativeAd(context,
                new AdClientNativeAdBinder(0).bindView(AdClientNativeAdBinder.ViewType.TITLE_TEXT_VIEW, 1));
        ad.setNativeAdListener(new AbstractNativeAdListener() {
            public void onReceivedAd(AdClientNativeAd nativeAd, boolean isLoaded) { events.add("received"); }
            public void onFailedToReceiveAd(AdClientNativeAd nativeAd, String message) { events.add("failed:" + message); }
            public void onClickedAd(AdClientNativeAd nativeAd) { events.add("clicked"); }
            public void onShowedAd(AdClientNativeAd nativeAd) { events.add("showed"); }
        });
        return ad;
    }

    @Test
    public void bannerLoadsAndReportsItsClick() throws Exception {
        AdViewWrapper wrapper = InLocoBannerFactory.getWrapper(context, view, AdType.BANNER_320X50, "unit");
        ShadowLooper.idleMainLooper();
        wrapper.getView().performClick();
        assertEquals(Arrays.asList("onReceivedAd", "onClickedAd"), events);
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        AdWrapper wrapper = InLocoMediaInterstitialWrapper.getWrapper(context, view, "unit");
        ShadowLooper.idleMainLooper();
        wrapper.showAd();
        assertEquals(Arrays.asList("onReceivedAd", "onShowedAd", "onClosedAd"), events);
    }

    @Test
    public void nativeAdInitsTheSdkLoadsAndRendersWithClickAndImpression() throws Exception {
        AdClientNativeAd ad = nativeAd();
        new InLocoMediaNativeAdapter(context, ad, "adsKey", "unit").loadAd();
        ShadowLooper.idleMainLooper();
        assertEquals("Title unit", ad.getTextAsset(AssetType.TITLE_TEXT));
        assertEquals("Highlight unit", ad.getTextAsset(AssetType.SUBTITLE_TEXT));
        assertEquals("https://ads.inlocomedia.test/unit/main.png", ad.getImageAsset(AssetType.MAIN_IMAGE).getUrl());

        FrameLayout layout = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setId(1);
        layout.addView(title);
        assertTrue(ad.renderView(layout));
        title.performClick();
        assertEquals("Title unit", title.getText().toString());
        assertEquals(Arrays.asList("received", "showed", "clicked"), events);
    }

    @Test
    public void nativeAdWithEmptyUnitIdFails() throws Exception {
        new InLocoMediaNativeAdapter(context, nativeAd(), "adsKey", "").loadAd();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("failed:No ad unit id"), events);
    }

    @Test
    public void targetingSetsProfileLocaleAndChildFlagOnlyWithParamsAndAdsEnabled() {
        TargetingParams params = new TargetingParams.Builder().setBirthday(1000L).setAgeRange(20, 30)
                .setLanguage("pt").setForChildren(true).build();
        AdRequest request = new AdRequest();
        InLocoMediaTargeting.setUpCustomParams(context, params, request);
        assertEquals(1000L, request.getUserProfile().getBirthdate().getTime());
        assertEquals(30, request.getUserProfile().getMaxAge());
        assertEquals(new Locale("pt"), request.getLocale());
        assertTrue(request.isTaggedForChildren());

        request = new AdRequest();
        InLocoMediaTargeting.setUpCustomParams(context, new TargetingParams.Builder().build(), request);
        assertNull(request.getUserProfile().getBirthdate());
        assertNull(request.getLocale());

        InLocoMediaTargeting.setUpCustomParams(context, null, request = new AdRequest());
        AdsEnabledChecker.setEnabled(context, false);
        InLocoMediaTargeting.setUpCustomParams(context, params, request);
        assertNull(request.getUserProfile());
        assertFalse(request.isTaggedForChildren());
    }
}
