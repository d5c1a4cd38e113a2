// Stand-in for AdMob's AdRequest: holds the targeting values its builder was given.
package com.google.android.gms.ads;

import android.location.Location;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdRequest {
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    private final String values;

    private AdRequest(String values) {
        this.values = values;
    }

    @Override
    public String toString() {
        // Gives the builder's values as text, e.g. "location=false birthday=null gender=1
        // families=false children=false keywords=[news]".
        return values;
    }

    public static class Builder {
        private Location location;
        private Date birthday;
        private int gender;
        private boolean forFamilies;
        private boolean forChildren;
        private final List<String> keywords = new ArrayList<>();

        public Builder setLocation(Location location) { this.location = location; return this; }
        public Builder setBirthday(Date birthday) { this.birthday = birthday; return this; }
        public Builder setGender(int gender) { this.gender = gender; return this; }
        public Builder setIsDesignedForFamilies(boolean value) { this.forFamilies = value; return this; }
        public Builder tagForChildDirectedTreatment(boolean value) { this.forChildren = value; return this; }
        public Builder addKeyword(String keyword) { keywords.add(keyword); return this; }

        public AdRequest build() {
            return new AdRequest("location=" + (location != null) + " birthday=" + birthday
                    + " gender=" + gender + " families=" + forFamilies + " children=" + forChildren
                    + " keywords=" + keywords);
        }
    }
}
