package com.nordenor.android.sdk.networks.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;

import com.nordenor.android.sdk.listeners.AdEventsListener;
import com.nordenor.android.sdk.networks.adapters.banner.wrapper.SmaatoBannerFactory;
import com.nordenor.android.sdk.networks.adapters.fullscreen.SmaatoInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.request.SmaatoTargeting;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.AdViewWrapper;
import com.nordenor.android.sdk.view.AdWrapper;
import com.smaato.soma.internal.requests.settings.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmaatoAdaptersTest {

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

    @Test
    public void bannerLoadsAndReportsItsClick() throws Exception {
        AdViewWrapper wrapper = SmaatoBannerFactory.getWrapper(context, view, AdType.BANNER_468X60, 1, 2);
        ShadowLooper.idleMainLooper();
        wrapper.getView().performClick();
        assertEquals(Arrays.asList("onReceivedAd", "onClickedAd"), events);
    }

    @Test
    public void interstitialAndVideoLoadAndShow() throws Exception {
        for (SmaatoInterstitialWrapper.AdFormat format : SmaatoInterstitialWrapper.AdFormat.values()) {
            AdWrapper wrapper = format.start(context, view, 1, 2);
            ShadowLooper.idleMainLooper();
            wrapper.showAd();
        }
        assertEquals(Arrays.asList("onReceivedAd", "onShowedAd", "onClosedAd",
                "onReceivedAd", "onShowedAd", "onClosedAd"), events);
    }

    @Test
    public void missingAdSpaceFailsTheVideoLoad() throws Exception {
        SmaatoInterstitialWrapper.AdFormat.VIDEO.start(context, view, 1, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("onFailedToReceiveAd:No publisher or ad space id"), events);
    }

    @Test
    public void targetingPrefersParamsLocationAndFallsBackToTheWatcherLocation() throws Exception {
        Location own = new Location("gps");
        own.setLatitude(10);
        Location watcher = new Location("network");
        watcher.setLatitude(20);
        TargetingParams params = new TargetingParams.Builder().setAge(30).setGender(Gender.FEMALE)
                .setForChildren(true).setLocation(own).setKeywords(Arrays.asList("a", "b")).build();
        UserSettings settings = new UserSettings();
        SmaatoTargeting.setUpCustomParams(context, settings, params, watcher);
        assertEquals(30, settings.getAge());
        assertEquals(UserSettings.Gender.FEMALE, settings.getUserGender());
        assertTrue(settings.isCOPPA());
        assertEquals(10, settings.getLatitude(), 0);
        assertEquals("a,b", settings.getKeywordList());

        settings = new UserSettings();
        SmaatoTargeting.setUpCustomParams(context, settings, null, watcher);
        assertEquals(20, settings.getLatitude(), 0);
        assertNull(settings.getUserGender());
        assertFalse(settings.isCOPPA());
    }
}
