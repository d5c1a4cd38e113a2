// Stand-in for Appnext's SDK entry point: init takes the application context; nothing else to set up here.
package com.appnext.core;

import android.content.Context;

public class AppnextSdk {

    public static void init(Context context) {
    }
}
