// Stand-in for AdColony's AdColonyUserMetadata: the user's data, kept in public fields.
package com.adcolony.sdk;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * Each setter stores into a public field; interests accumulate in order.
 */
public class AdColonyUserMetadata {

    public Location userLocation;
    public String userGender;
    public final List<String> userInterests = new ArrayList<>();
    public int userAge;

    public void setUserLocation(Location location) {
        userLocation = location;
    }

    public void setUserGender(String gender) {
        userGender = gender;
    }

    public void addUserInterest(String interest) {
        userInterests.add(interest);
    }

    public void setUserAge(int age) {
        userAge = age;
    }
}
