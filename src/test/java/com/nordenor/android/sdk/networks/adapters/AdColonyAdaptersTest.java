package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.location.Location;

import com.adcolony.sdk.AdColonyUserMetadata;
import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.networks.adapters.fullscreen.AdColonyInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.request.AdColonyTargeting;
import com.nordenor.android.sdk.networks.adapters.rewarded.AdColonyRewarded;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.AdWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdColonyAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final AppEventRecorder app = new AppEventRecorder();
    private final AdClientView view = new AdClientView(activity, AdType.BANNER_320X50);

    {
        view.setAdEventsListener(app);
    }

    @Test
    public void targetingBuildsUserMetadataFromParams() throws Exception {
        AdColonyUserMetadata metadata = AdColonyTargeting.getAdColonyAdOptions(activity, view).userMetadata;
        assertNull(metadata.userLocation);
        assertEquals(0, metadata.userAge);

        Location location = new Location("gps");
        view.getParamParser().setTargetingParams(new TargetingParams.Builder().setLocation(location)
                .setGender(Gender.MALE).setInterests(asList("music", "cars")).setAge(30).build());
        metadata = AdColonyTargeting.getAdColonyAdOptions(activity, view).userMetadata;
        assertSame(location, metadata.userLocation);
        assertEquals("male", metadata.userGender);
        assertEquals(asList("music", "cars"), metadata.userInterests);
        assertEquals(30, metadata.userAge);

        view.getParamParser().setTargetingParams(new TargetingParams.Builder()
                .setGender(Gender.FEMALE).build());
        metadata = AdColonyTargeting.getAdColonyAdOptions(activity, view).userMetadata;
        assertEquals("female", metadata.userGender);
        assertEquals(0, metadata.userAge);

        AdsEnabledChecker.setEnabled(activity, false);
        assertNull(AdColonyTargeting.getAdColonyAdOptions(activity, view).userMetadata);
    }

    @Test
    public void interstitialFailsBeforeFillThenShows() throws Exception {
        AdWrapper wrapper = AdColonyInterstitialWrapper.getWrapper(activity, view, "z1");
        wrapper.showAd();
        idleMainLooper();
        wrapper.showAd();
        assertEquals(asList("failed:AdColony ad is not loaded", "received", "shown", "closed"), app.events);
    }

    @Test
    public void rewardedRewardsBeforeClosing() throws Exception {
        AdWrapper wrapper = AdColonyRewarded.getWrapper(activity, view, "z1");
        idleMainLooper();
        wrapper.showAd();
        assertEquals(asList("received", "shown", "rewarded", "closed"), app.events);
    }
}
