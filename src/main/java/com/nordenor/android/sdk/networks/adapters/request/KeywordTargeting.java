/*
 * Encodes age and gender as a comma-separated keyword string; params must not be null.
 */
package com.nordenor.android.sdk.networks.adapters.request;

import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;

public class KeywordTargeting {

    public static String getKeywords(TargetingParams params)
            throws Exception {

        StringBuilder builder = new StringBuilder();

        if (params.getAge() > 0) {
            builder.append("m_age:").append(params.getAge());
        }
        if (params.getGender() != null) {
            // A comma is added only after an age entry. Age 30 with MALE gives
            // m_age:30,m_gender:m, while age 0 with FEMALE gives m_gender:f.
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append("m_gender:")
                    .append(params.getGender() == Gender.MALE ? "m" : "f");
        }

        return builder.toString();
    }

}
