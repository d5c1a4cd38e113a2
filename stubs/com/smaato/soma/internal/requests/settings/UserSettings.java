// Stand-in for Smaato's UserSettings: holds the targeting values of a request.
package com.smaato.soma.internal.requests.settings;

public class UserSettings {

    public enum Gender {
        MALE,
        FEMALE
    }

    private int age;
    private Gender userGender;
    private String city;
    private String region;
    private boolean coppa;
    private double latitude;
    private double longitude;
    private String keywordList;
    private String searchQuery;

    public void setAge(int age) {
        this.age = age;
    }

    public int getAge() {
        return age;
    }

    public void setUserGender(Gender userGender) {
        this.userGender = userGender;
    }

    public Gender getUserGender() {
        return userGender;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCOPPA(boolean coppa) {
        this.coppa = coppa;
    }

    public boolean isCOPPA() {
        return coppa;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setKeywordList(String keywordList) {
        this.keywordList = keywordList;
    }

    public String getKeywordList() {
        return keywordList;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }
}
