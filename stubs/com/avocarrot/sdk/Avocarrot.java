// Stand-in for Avocarrot's Avocarrot: SDK-wide settings; the user's targeting data is kept in public fields.
package com.avocarrot.sdk;

import com.avocarrot.sdk.mediation.Gender;

import java.util.Collection;
import java.util.Date;

/**
 * Each static setter only stores its value process-wide, so a later call overwrites the earlier
 * one.
 */
public class Avocarrot {

    private static boolean testMode;
    private static boolean debugMode;
    private static boolean consent;
    public static Date userBirthday;
    public static Gender userGender;
    public static Collection<String> userInterests;

    public static void setTestMode(boolean value) {
        testMode = value;
    }

    public static void setDebugMode(boolean value) {
        debugMode = value;
    }

    public static void hasConsent(boolean value) {
        consent = value;
    }

    public static void setUserBirthday(Date birthday) {
        userBirthday = birthday;
    }

    public static void setUserGender(Gender gender) {
        userGender = gender;
    }

    public static void setUserInterests(Collection<String> interests) {
        userInterests = interests;
    }
}
