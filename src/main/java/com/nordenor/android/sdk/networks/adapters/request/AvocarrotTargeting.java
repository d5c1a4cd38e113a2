/*
 * Passes targeting parameters to the Avocarrot SDK through static setters on the Avocarrot class
 * rather than on a request object. Nothing is set when ads are disabled or the parameters are
 * null, and each null field is skipped.
 */
package com.nordenor.android.sdk.networks.adapters.request;

import android.content.Context;

import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.avocarrot.sdk.Avocarrot;

public class AvocarrotTargeting {

    public static void setUpCustomParams(Context context, TargetingParams params)
            throws Exception {

        boolean adsEnabled = AdsEnabledChecker.isEnabled(context);
        if (adsEnabled && params != null) {
            if (params.getBirthdayDate() != null) {
                Avocarrot.setUserBirthday(params.getBirthdayDate());
            }

            if (params.getGender() != null) {
                // Any gender other than MALE maps to the SDK's FEMALE value.
                Avocarrot.setUserGender(params.getGender() == Gender.MALE
                        ? com.avocarrot.sdk.mediation.Gender.MALE : com.avocarrot.sdk.mediation.Gender.FEMALE);
            }

            if (params.getInterests() != null) {
                Avocarrot.setUserInterests(params.getInterests());
            }
        }
    }

}
