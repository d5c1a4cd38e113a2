/*
 * Fills a Google Mobile Ads request builder with targeting data. initAdRequestBuilder creates the
 * builder and, only when ads are enabled, reads the view's targeting parameters and device
 * location. It passes them to appendTargetParamsToRequestBuilder, which sets fields on the given
 * builder and returns that same instance.
 */
package com.nordenor.android.sdk.networks.adapters.request;

import android.content.Context;
import android.location.Location;

import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.google.android.gms.ads.AdRequest;

public class AdMobTargeting {

    public static AdRequest.Builder appendTargetParamsToRequestBuilder(
            TargetingParams params,
            Location userLocation,
            AdRequest.Builder adRequestBuilder)
            throws Exception {

        if (params != null) {

            // A location from the targeting parameters overrides the device location.
            if (params.getLocation() != null) {
                adRequestBuilder.setLocation(params.getLocation());
            } else if (userLocation != null) {
                adRequestBuilder.setLocation(userLocation);
            }
            if (params.getBirthdayDate() != null) {
                adRequestBuilder.setBirthday(params.getBirthdayDate());
            }
            if (params.getGender() != null) {
                // Any gender other than MALE maps to GENDER_FEMALE.
                adRequestBuilder.setGender(
                        params.getGender() == Gender.MALE
                                ? AdRequest.GENDER_MALE : AdRequest.GENDER_FEMALE);
            }

            // Both flags are always set when parameters exist, so false values are passed
            // explicitly too.
            adRequestBuilder.setIsDesignedForFamilies(params.isForFamily());
            adRequestBuilder.tagForChildDirectedTreatment(params.isForChildren());

            if (params.getKeywords() != null) {
                for (String keyword : params.getKeywords())
                    adRequestBuilder.addKeyword(keyword);
            }

        } else {

            // With no parameters, only a non-null device location is set.
            if (userLocation != null) {
                adRequestBuilder.setLocation(userLocation);
            }
        }

        return adRequestBuilder;
    }

    public static AdRequest.Builder initAdRequestBuilder(
            Context context, AbstractAdClientView adClientView)
            throws Exception {

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        boolean adsEnabled = AdsEnabledChecker.isEnabled(context);
        // When ads are disabled, the builder is returned without targeting and the location
        // watcher is not read.
        if (adsEnabled) {
            TargetingParams params = adClientView.getParamParser().getTargetingParams();

            Location location =
                    adClientView.getLocationWatcher() != null
                            ? adClientView.getLocationWatcher().getLocation() : null;

            adRequestBuilder =
                    appendTargetParamsToRequestBuilder(params, location, adRequestBuilder);
        }

        return adRequestBuilder;
    }

}
