/*
 * Copies age, gender and language from the targeting parameters into the given myTarget
 * CustomParams, changing that object in place. Nothing is set when ads are disabled or either
 * argument is null.
 */
package com.nordenor.android.sdk.networks.adapters.request;

import android.content.Context;

import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.my.target.common.CustomParams;

public class MyTargetTargeting {

    public static void setUpCustomParams(Context context,
                                         CustomParams customParams,
                                         TargetingParams params) {

        boolean adsEnabled = AdsEnabledChecker.isEnabled(context);

        if (adsEnabled && customParams != null && params != null) {
            // Only a positive age is written.
            if (params.getAge() > 0) {
                customParams.setAge(params.getAge());
            }

            if (params.getGender() != null) {
                // MALE is written as 1 and any other gender as 2.
                customParams.setGender(
                        params.getGender() == Gender.MALE
                                ? 1 : 2);
            }

            if (params.getLanguage() != null) {
                customParams.setLang(params.getLanguage());
            }
        }
    }

}
