/*
 * Builds the AdColony ad options for one request from the view's targeting parameters and the
 * device location. User metadata from buildAdColonyUserMetadata is attached only when
 * AdsEnabledChecker reports ads as enabled; otherwise the options carry no metadata.
 */
package com.nordenor.android.sdk.networks.adapters.request;

import android.content.Context;
import android.location.Location;

import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyUserMetadata;

public class AdColonyTargeting {

    public static AdColonyAdOptions getAdColonyAdOptions(
            Context context, AbstractAdClientView adClientView)
            throws Exception {

        // A view without a location watcher gives null here, which leaves only the explicit
        // targeting location, if there is one.
        Location location =
                adClientView.getLocationWatcher() != null
                        ? adClientView.getLocationWatcher().getLocation() : null;

        AdColonyAdOptions ad_options = new AdColonyAdOptions();
        boolean adsEnabled = AdsEnabledChecker.isEnabled(context);

        if (adsEnabled) {
            AdColonyUserMetadata metadata =
                    buildAdColonyUserMetadata(adClientView.getParamParser().getTargetingParams(), location);
            ad_options.setUserMetadata(metadata);
        }

        return ad_options;
    }

    private static AdColonyUserMetadata buildAdColonyUserMetadata(TargetingParams params,
                                                                 Location userLocation)
            throws Exception {

        AdColonyUserMetadata metadata = new AdColonyUserMetadata();

        if (params != null) {

            // An explicit targeting location wins; the device location is used only when the
            // targeting parameters give none.
            if (params.getLocation() != null) {
                metadata.setUserLocation(params.getLocation());
            } else if (userLocation != null) {
                metadata.setUserLocation(userLocation);
            }

            if (params.getGender() != null) {
                // Any gender other than MALE is sent as female.
                metadata.setUserGender(
                        params.getGender() == Gender.MALE ? "male" : "female");
            }

            if (params.getInterests() != null) {
                for (String interest : params.getInterests())
                    metadata.addUserInterest(interest);
            }

            // A zero or negative age is not sent.
            if (params.getAge() > 0) {
                metadata.setUserAge(params.getAge());
            }

        } else {

            // With no targeting parameters, only the device location is attached, and only when it
            // is known.
            if (userLocation != null) {
                metadata.setUserLocation(userLocation);
            }

        }

        return metadata;
    }

}
