// Stand-in for In Loco Media's UserProfile: holds the birthdate and age range of a request.
package com.inlocomedia.android.ads.profile;

import java.util.Date;

public class UserProfile {

    private Date birthdate;
    private int minAge;
    private int maxAge;

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    public Date getBirthdate() {
        return birthdate;
    }

    public void setAgeRange(int minAge, int maxAge) {
        this.minAge = minAge;
        this.maxAge = maxAge;
    }

    public int getMaxAge() {
        return maxAge;
    }
}
