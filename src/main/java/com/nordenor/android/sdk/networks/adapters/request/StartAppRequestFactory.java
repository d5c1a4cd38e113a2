/*
 * Builds StartApp ad preferences, adding age and gender only when ads are enabled for the context
 * and targeting parameters exist; otherwise empty preferences are returned.
 */
package com.nordenor.android.sdk.networks.adapters.request;

import android.content.Context;

import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;

public class StartAppRequestFactory {

    public static SDKAdPreferences getSdkAdPreferences(
            Context context, TargetingParams targetingParams) throws Exception {

        SDKAdPreferences sdkAdPreferences = new SDKAdPreferences();

        // targeting data is only passed on when it is allowed
        if(com.nordenor.android.sdk.managers.AdsEnabledChecker.isEnabled(context) && targetingParams != null)
        {
            sdkAdPreferences.setAge(targetingParams.getAge());

            if(targetingParams.getGender()!=null)
            {
                // Any gender other than MALE maps to FEMALE; a null gender sets nothing.
                sdkAdPreferences.setGender((targetingParams.getGender() == Gender.MALE) ?
                        SDKAdPreferences.Gender.MALE : SDKAdPreferences.Gender.FEMALE);
            }
        }

        return sdkAdPreferences;
    }
}
