/*
 * Pushes targeting parameters to the InMobi SDK through its static setters, using the location
 * from the LocationWatcher singleton as a fallback. Nothing is set when ads are disabled, and
 * without parameters only the device location is set.
 */
package com.nordenor.android.sdk.networks.adapters.request;

import android.content.Context;
import android.text.TextUtils;

import com.nordenor.android.sdk.location.LocationWatcher;
import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.inmobi.sdk.InMobiSdk;

public class InMobiTargeting {

    public static void setUpCustomParams(Context context, TargetingParams params) {

        boolean adsEnabled = AdsEnabledChecker.isEnabled(context);
        if (adsEnabled) {
            if (params != null) {
                // The explicit targeting location comes first; otherwise the singleton's current
                // location is used, if it has one.
                if (params.getLocation() != null) {
                    InMobiSdk.setLocation(params.getLocation());
                } else if (LocationWatcher.getInstance(context).getLocation() != null) {
                    InMobiSdk.setLocation(
                            LocationWatcher.getInstance(context).getLocation());
                }

                // Age is passed as it is, including zero, whereas the birth year below is passed
                // only when it is positive.
                InMobiSdk.setAge(params.getAge());

                if (params.getBirthYear() > 0) {
                    InMobiSdk.setYearOfBirth(params.getBirthYear());
                }

                if (params.getGender() != null) {
                    InMobiSdk.setGender(
                            params.getGender() == Gender.MALE
                                    ? InMobiSdk.Gender.MALE
                                    : InMobiSdk.Gender.FEMALE);
                }

                if (params.getInterests() != null) {
                    // Interests are joined with commas, so ["cars", "golf"] becomes cars,golf.
                    String interests =
                            TextUtils.join(",", params.getInterests());
                    InMobiSdk.setInterests(interests);
                }

                if (params.getLanguage() != null) {
                    InMobiSdk.setLanguage(params.getLanguage());
                }
            } else {
                // With no parameters, only a known device location is passed.
                if (LocationWatcher.getInstance(context).getLocation() != null) {
                    InMobiSdk.setLocation(
                            LocationWatcher.getInstance(context).getLocation());
                }
            }
        }
    }

}
