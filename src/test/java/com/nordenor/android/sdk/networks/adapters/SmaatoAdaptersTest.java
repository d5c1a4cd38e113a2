/*
 * Robolectric tests for the Smaato banner and interstitial wrappers and for SmaatoTargeting. The
 * wrappers are built from a view and two numeric ids and run through the fixture's clicked and
 * shown helpers. A 0 in the last id makes the video load report a failure once the main looper is
 * idled. The targeting test fills UserSettings from TargetingParams and checks which location
 * wins: the one in the params or the watcher location passed alongside.
 */
package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.location.Location;

import com.nordenor.android.sdk.networks.adapters.banner.wrapper.SmaatoBannerFactory;
import com.nordenor.android.sdk.networks.adapters.fullscreen.SmaatoInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.request.SmaatoTargeting;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.view.AdClientView;
import com.smaato.soma.internal.requests.settings.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmaatoAdaptersTest extends AdEventsFixture {

    /**
     * One view per test instance is shared by every wrapper the test creates.
     */
    private final AdClientView view = adView();

    @Test
    public void bannerLoadsAndReportsItsClick() throws Exception {
        assertEquals(asList("received", "clicked"),
                clicked(SmaatoBannerFactory.getWrapper(activity, view, AdType.BANNER_468X60, 1, 2)));
    }

    @Test
    public void interstitialAndVideoLoadAndShow() throws Exception {
        // Each AdFormat, in enum order, must add "received", "showed" and "closed". The expected
        // list covers two formats.
        for (SmaatoInterstitialWrapper.AdFormat format : SmaatoInterstitialWrapper.AdFormat.values()) {
            shown(format.start(activity, view, 1, 2));
        }
        assertEquals(asList("received", "showed", "closed", "received", "showed", "closed"), events);
    }

    @Test
    public void missingAdSpaceFailsTheVideoLoad() throws Exception {
        // A 0 as the last id is the missing ad space id. The failure is recorded only after the
        // looper is idled.
        SmaatoInterstitialWrapper.AdFormat.VIDEO.start(activity, view, 1, 0);
        idleMainLooper();
        assertEquals(asList("failed No publisher or ad space id"), events);
    }

    @Test
    public void targetingPrefersParamsLocationAndFallsBackToTheWatcherLocation() throws Exception {
        Location own = new Location("gps");
        own.setLatitude(10);
        Location watcher = new Location("network");
        watcher.setLatitude(20);
        TargetingParams params = new TargetingParams.Builder().setAge(30).setGender(Gender.FEMALE)
                .setForChildren(true).setLocation(own).setKeywords(asList("a", "b")).build();
        UserSettings settings = new UserSettings();
        // The params location, latitude 10, wins over the watcher location, latitude 20. Keywords
        // are joined with commas and no spaces.
        SmaatoTargeting.setUpCustomParams(activity, settings, params, watcher);
        assertEquals(30, settings.getAge());
        assertEquals(UserSettings.Gender.FEMALE, settings.getUserGender());
        assertTrue(settings.isCOPPA());
        assertEquals(10, settings.getLatitude(), 0);
        assertEquals("a,b", settings.getKeywordList());

        settings = new UserSettings();
        // Without params, the watcher location is used. Gender stays null and COPPA stays off.
        SmaatoTargeting.setUpCustomParams(activity, settings, null, watcher);
        assertEquals(20, settings.getLatitude(), 0);
        assertNull(settings.getUserGender());
        assertFalse(settings.isCOPPA());
    }
}
