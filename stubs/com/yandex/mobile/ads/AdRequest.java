// Stand-in for Yandex's AdRequest: the targeting values a request carries.
package com.yandex.mobile.ads;

import android.location.Location;

import java.util.List;

public class AdRequest {

    private final Location location;
    private final String contextQuery;
    private final List<String> contextTags;

    private AdRequest(Builder builder) {
        location = builder.location;
        contextQuery = builder.contextQuery;
        contextTags = builder.contextTags;
    }

    public Location getLocation() {
        return location;
    }

    public String getContextQuery() {
        return contextQuery;
    }

    public List<String> getContextTags() {
        return contextTags;
    }

    public static class Builder {

        private Location location;
        private String contextQuery;
        private List<String> contextTags;

        public Builder withLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder withContextQuery(String contextQuery) {
            this.contextQuery = contextQuery;
            return this;
        }

        public Builder withContextTags(List<String> contextTags) {
            this.contextTags = contextTags;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
