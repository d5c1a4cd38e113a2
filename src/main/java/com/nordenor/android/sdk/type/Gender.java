/*
 * The two gender values an app can pass to TargetingParams.Builder.setGender.
 */
package com.nordenor.android.sdk.type;

public enum Gender {
    MALE,
    FEMALE
}
