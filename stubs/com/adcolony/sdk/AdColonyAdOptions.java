// Stand-in for AdColony's AdColonyAdOptions: the options of a request, kept in a public field.
package com.adcolony.sdk;

public class AdColonyAdOptions {

    public AdColonyUserMetadata userMetadata;

    public void setUserMetadata(AdColonyUserMetadata metadata) {
        userMetadata = metadata;
    }
}
