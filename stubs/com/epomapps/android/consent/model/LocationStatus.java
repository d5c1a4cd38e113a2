// Stand-in for the consent library's LocationStatus: whether the user is in the EEA.
package com.epomapps.android.consent.model;

public enum LocationStatus { UNKNOWN, NOT_IN_EEA }
