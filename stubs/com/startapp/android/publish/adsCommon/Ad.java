// Stand-in for StartApp's Ad: the common type of the ads handed to an AdEventListener.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
