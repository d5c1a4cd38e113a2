/*
 * Holds the targeting values. The only way to create an instance is the nested Builder, which owns
 * a single TargetingParams and writes its private fields directly. build() returns that same
 * object. Every collection setter stores an unmodifiable snapshot of its input and turns null into
 * an empty list, so none of the four list getters ever returns null. Scalar values are stored
 * exactly as given, without range checks.
 */
package com.nordenor.android.sdk.type;

import android.location.Location;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Targeting data the app gives the SDK, built with {@link Builder}. Unset objects are null, unset
 * numbers are 0 and unset lists are empty.
 */
public class TargetingParams {

    private Location location;
    private Gender gender;
    /**
     * age is independent of minAge and maxAge; setting one does not change the others.
     */
    private int age;
    private int minAge;
    private int maxAge;
    private int birthYear;
    private long birthday;
    private String language;
    private String city;
    private String region;
    private boolean forChildren;
    private boolean forFamily;
    /**
     * Starts as the shared immutable empty list, so the getter returns an empty list even if its
     * setter is never called.
     */
    private List<String> interests = Collections.emptyList();
    private List<String> keywords = Collections.emptyList();
    private List<String> searchQueries = Collections.emptyList();
    private List<String> categories = Collections.emptyList();

    private TargetingParams() {
    }

    public Location getLocation() {
        return location;
    }

    public Gender getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public int getMinAge() {
        return minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getBirthYear() {
        return birthYear;
    }

    /**
     * The birthday in epoch milliseconds; zero or below means unset.
     */
    public long getBirthday() {
        return birthday;
    }

    /**
     * The birthday as a date, null exactly when {@link #getBirthday()} is unset.
     */
    public Date getBirthdayDate() {
        // Example: a birthday of 86400000 gives a Date one day after the epoch, while 0 or -5 give
        // null. Each call returns a new Date.
        return birthday > 0 ? new Date(birthday) : null;
    }

    public String getLanguage() {
        return language;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public boolean isForChildren() {
        return forChildren;
    }

    public boolean isForFamily() {
        return forFamily;
    }

    public List<String> getInterests() {
        return interests;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public List<String> getSearchQueries() {
        return searchQueries;
    }

    /**
     * Returns the same list as the field, typed as a Collection.
     */
    public Collection<String> getCategories() {
        return categories;
    }

    /**
     * Setters return the builder, so calls can be chained; a later call to the same setter
     * overwrites the earlier value.
     */
    public static class Builder {

        /**
         * The one instance that every setter writes to and that build() hands out.
         */
        private final TargetingParams params = new TargetingParams();

        public Builder setLocation(Location location) {
            params.location = location;
            return this;
        }

        public Builder setGender(Gender gender) {
            params.gender = gender;
            return this;
        }

        public Builder setAge(int age) {
            params.age = age;
            return this;
        }

        /**
         * Both bounds are stored together exactly as given; nothing checks that minAge is at most
         * maxAge.
         */
        public Builder setAgeRange(int minAge, int maxAge) {
            params.minAge = minAge;
            params.maxAge = maxAge;
            return this;
        }

        public Builder setBirthYear(int birthYear) {
            params.birthYear = birthYear;
            return this;
        }

        public Builder setBirthday(long birthday) {
            params.birthday = birthday;
            return this;
        }

        public Builder setLanguage(String language) {
            params.language = language;
            return this;
        }

        public Builder setCity(String city) {
            params.city = city;
            return this;
        }

        public Builder setRegion(String region) {
            params.region = region;
            return this;
        }

        public Builder setForChildren(boolean forChildren) {
            params.forChildren = forChildren;
            return this;
        }

        public Builder setForFamily(boolean forFamily) {
            params.forFamily = forFamily;
            return this;
        }

        public Builder setInterests(Collection<String> interests) {
            // The input is copied, so later changes to the caller's collection do not reach the
            // params.
            params.interests = copy(interests);
            return this;
        }

        public Builder setKeywords(Collection<String> keywords) {
            params.keywords = copy(keywords);
            return this;
        }

        public Builder setSearchQueries(Collection<String> searchQueries) {
            params.searchQueries = copy(searchQueries);
            return this;
        }

        public Builder setCategories(Collection<String> categories) {
            params.categories = copy(categories);
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy. A setter called after build() changes
         * the object already returned, and repeated build() calls return that same object.
         */
        public TargetingParams build() {
            return params;
        }

        /**
         * null gives the immutable empty list. Otherwise the values are copied in the collection's
         * iteration order into an unmodifiable list, and duplicates are kept: ["a", "a"] stays two
         * elements.
         */
        private static List<String> copy(Collection<String> values) {
            return values == null
                    ? Collections.<String>emptyList()
                    : Collections.unmodifiableList(new ArrayList<>(values));
        }
    }
}
