// Stand-in for Chartboost's CBLocation: the name of the default location.
package com.chartboost.sdk.Model;

public class CBLocation {
    public static final String LOCATION_DEFAULT = "Default";
}
