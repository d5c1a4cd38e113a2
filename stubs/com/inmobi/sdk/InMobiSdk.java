// Stand-in for InMobi's InMobiSdk: keeps the process-wide targeting values it is given.
package com.inmobi.sdk;

import android.location.Location;

public class InMobiSdk {
    private static Location location;
    private static int age;
    private static int yearOfBirth;
    private static Gender gender;
    private static String interests;
    private static String language;

    public enum Gender { MALE, FEMALE }

    public enum LogLevel { DEBUG }

    public static void setLocation(Location value) { location = value; }
    public static void setAge(int value) { age = value; }
    public static void setYearOfBirth(int value) { yearOfBirth = value; }
    public static void setGender(Gender value) { gender = value; }
    public static void setInterests(String value) { interests = value; }
    public static void setLanguage(String value) { language = value; }
    /**
     * The log level is ignored here.
     */
    public static void setLogLevel(LogLevel value) {}

    /**
     * This returns a fixed string here, unlike InMobi, which returns its SDK version.
     */
    public static String getVersion() { return "stand-in"; }

    // Read by tests: the targeting values last set.
    public static String getTargeting() {
        return "location=" + (location != null) + " age=" + age + " yearOfBirth=" + yearOfBirth
                + " gender=" + gender + " interests=" + interests + " language=" + language;
    }
}
