/*
 * Checks the AdColony targeting and fullscreen adapters against AdEventsFixture. Targeting turns
 * the view's TargetingParams into AdColony user metadata, and none at all when ads are disabled.
 * The interstitial and rewarded wrappers report their events, in order, to the fixture's shared
 * list.
 */
package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.location.Location;

import com.adcolony.sdk.AdColonyUserMetadata;
import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.networks.adapters.fullscreen.AdColonyInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.request.AdColonyTargeting;
import com.nordenor.android.sdk.networks.adapters.rewarded.AdColonyRewarded;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.view.AdClientView;
import com.nordenor.android.sdk.view.AdWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdColonyAdaptersTest extends AdEventsFixture {

    /**
     * Field initializers run after the superclass ones, so the fixture's activity already exists
     * when this view is made.
     */
    private final AdClientView view = adView();

    @Test
    public void targetingBuildsUserMetadataFromParams() throws Exception {
        AdColonyUserMetadata metadata = AdColonyTargeting.getAdColonyAdOptions(activity, view).userMetadata;
        // With no params set, the location is null and the age is 0.
        assertNull(metadata.userLocation);
        assertEquals(0, metadata.userAge);

        Location location = new Location("gps");
        view.getParamParser().setTargetingParams(new TargetingParams.Builder().setLocation(location)
                .setGender(Gender.MALE).setInterests(asList("music", "cars")).setAge(30).build());
        metadata = AdColonyTargeting.getAdColonyAdOptions(activity, view).userMetadata;
        // The very same Location object is passed through.
        assertSame(location, metadata.userLocation);
        assertEquals("male", metadata.userGender);
        assertEquals(asList("music", "cars"), metadata.userInterests);
        assertEquals(30, metadata.userAge);

        view.getParamParser().setTargetingParams(new TargetingParams.Builder()
                .setGender(Gender.FEMALE).build());
        metadata = AdColonyTargeting.getAdColonyAdOptions(activity, view).userMetadata;
        assertEquals("female", metadata.userGender);
        // Params without an age give 0 again, so nothing is kept from the previous params.
        assertEquals(0, metadata.userAge);

        AdsEnabledChecker.setEnabled(activity, false);
        // With ads disabled for the activity, no user metadata is attached.
        assertNull(AdColonyTargeting.getAdColonyAdOptions(activity, view).userMetadata);
    }

    @Test
    public void interstitialFailsBeforeFillThenShows() throws Exception {
        AdWrapper wrapper = AdColonyInterstitialWrapper.getWrapper(activity, view, "z1");
        // This show comes before the main looper runs the load, so it fails as not loaded; shown()
        // then idles the looper and shows again.
        wrapper.showAd();
        assertEquals(asList("failed AdColony ad is not loaded", "received", "showed", "closed"), shown(wrapper));
    }

    @Test
    public void rewardedRewardsBeforeClosing() throws Exception {
        // The reward comes between showing and closing.
        assertEquals(asList("received", "showed", "rewarded", "closed"),
                shown(AdColonyRewarded.getWrapper(activity, view, "z1")));
    }
}
