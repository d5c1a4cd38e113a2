/*
 * Writes targeting parameters into the given Smaato UserSettings, changing that object in place.
 * When ads are enabled and parameters exist, each present field is set, with the targeting
 * location preferred over the device one. Otherwise only the device coordinates are written, and
 * only when they are known.
 */
package com.nordenor.android.sdk.networks.adapters.request;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.smaato.soma.internal.requests.settings.UserSettings;

public class SmaatoTargeting {

    public static void setUpCustomParams(Context context,
                                         UserSettings settings,
                                         TargetingParams params,
                                         Location userLocation) throws Exception {

        if (AdsEnabledChecker.isEnabled(context) && params != null) {
            if (params.getAge() > 0) {
                settings.setAge(params.getAge());
            }
            if (params.getGender() != null) {
                settings.setUserGender(params.getGender() == Gender.MALE
                        ? UserSettings.Gender.MALE
                        : UserSettings.Gender.FEMALE);
            }
            if (params.getCity() != null) {
                settings.setCity(params.getCity());
            }
            if (params.getRegion() != null) {
                settings.setRegion(params.getRegion());
            }
            // COPPA is set on every call with parameters, so false is written too.
            settings.setCOPPA(params.isForChildren());
            // Latitude and longitude come from the targeting location when it is set, and
            // otherwise from the device location passed in.
            if (params.getLocation() != null) {
                settings.setLatitude(params.getLocation().getLatitude());
                settings.setLongitude(params.getLocation().getLongitude());
            } else if (userLocation != null) {
                settings.setLatitude(userLocation.getLatitude());
                settings.setLongitude(userLocation.getLongitude());
            }
            if (params.getKeywords() != null) {
                // Keywords and search queries are joined with commas, so ["shoes", "running"]
                // becomes shoes,running.
                String keywordList = TextUtils.join(",", params.getKeywords());
                settings.setKeywordList(keywordList);
            }
            if (params.getSearchQueries() != null) {
                String searchQuery = TextUtils.join(",", params.getSearchQueries());
                settings.setSearchQuery(searchQuery);
            }
        } else if (userLocation != null) {
            // This branch is also reached when ads are disabled, so the device coordinates are
            // still written in that case.
            settings.setLatitude(userLocation.getLatitude());
            settings.setLongitude(userLocation.getLongitude());
        }
    }

}
