/*
 * Sends targeting to the Pubnative SDK as one PNAdTargetingModel, applied through a static setter
 * whenever ads are enabled and parameters exist.
 */
package com.nordenor.android.sdk.networks.adapters.request;

import android.content.Context;

import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;

import java.util.ArrayList;

import net.pubnative.sdk.core.Pubnative;
import net.pubnative.sdk.core.request.PNAdTargetingModel;

public class PubnativeTargeting {

    /**
     * Null params give no targeting. getInterests must be non-null when not in child mode, because
     * size() is called on it.
     */
    public static void setUpCustomParams(Context context, TargetingParams params) throws Exception {

        if (AdsEnabledChecker.isEnabled(context) && params != null) {
            PNAdTargetingModel targetingModel = new PNAdTargetingModel();
            // In child mode, COPPA mode is switched on and no age, gender or interests are filled
            // in, so an empty model is passed to setTargeting.
            if (params.isForChildren()) {
                Pubnative.setCoppaMode(params.isForChildren());
            } else {
                if (params.getAge() > 0) {
                    targetingModel.age = params.getAge();
                }
                if (params.getGender() != null) {
                    targetingModel.gender = (params.getGender() == Gender.MALE) ? "m" : "f";
                }
                if (params.getInterests().size() > 0) {
                    // Interests are copied into a new ArrayList instead of sharing the parameters'
                    // collection.
                    targetingModel.interests = new ArrayList<>(params.getInterests());
                }
            }
            // The model is applied even when nothing was filled in.
            Pubnative.setTargeting(targetingModel);
        }

    }
}
