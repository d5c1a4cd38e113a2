// Stand-in for Tapjoy's Tapjoy: the activity session hooks, which have nothing to do here.
package com.tapjoy;

import android.app.Activity;

public class Tapjoy {
    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }
}
