// Stand-in for In Loco Media's AdRequest: holds the ad unit id and the targeting values set on it.
package com.inlocomedia.android.ads;

import com.inlocomedia.android.ads.profile.UserProfile;

import java.util.Locale;

public class AdRequest {

    private String adUnitId;
    private UserProfile userProfile;
    private Locale locale;
    private boolean taggedForChildren;

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setTaggedForChildren(boolean taggedForChildren) {
        this.taggedForChildren = taggedForChildren;
    }

    public boolean isTaggedForChildren() {
        return taggedForChildren;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
