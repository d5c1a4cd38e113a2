// Stand-in for Avocarrot's Gender: the user's gender in Avocarrot's targeting.
package com.avocarrot.sdk.mediation;

public enum Gender { MALE, FEMALE }
