// Stand-in for the consent library's consent status: what the user agreed to.
package com.epomapps.android.consent.model;

public enum ConsentStatus { UNKNOWN, NON_PERSONALIZED, PERSONALIZED }
