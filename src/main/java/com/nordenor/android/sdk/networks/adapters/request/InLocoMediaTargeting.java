/*
 * Attaches a user profile, a locale and a child-directed flag to an In Loco Media ad request. The
 * request is left unchanged when ads are disabled or the parameters are null.
 */
package com.nordenor.android.sdk.networks.adapters.request;

import android.content.Context;

import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.type.TargetingParams;
import com.inlocomedia.android.ads.AdRequest;
import com.inlocomedia.android.ads.profile.UserProfile;

import java.util.Locale;

public class InLocoMediaTargeting {

    public static void setUpCustomParams(Context context, TargetingParams params, final AdRequest adRequest) {

        boolean adsEnabled = AdsEnabledChecker.isEnabled(context);
        if (adsEnabled && params != null) {
            UserProfile userProfile = new UserProfile();

            // The birthdate is set only when getBirthday is positive, while the value passed comes
            // from getBirthdayDate.
            if (params.getBirthday() > 0) {
                userProfile.setBirthdate(params.getBirthdayDate());
            }
            // The age range is always set from the min and max ages, whatever their values.
            userProfile.setAgeRange(params.getMinAge(), params.getMaxAge());

            adRequest.setUserProfile(userProfile);

            if (params.getLanguage() != null) {
                adRequest.setLocale(new Locale(params.getLanguage()));
            }

            adRequest.setTaggedForChildren(params.isForChildren());
        }
    }

}
