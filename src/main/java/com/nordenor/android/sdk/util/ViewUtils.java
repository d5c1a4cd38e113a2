package com.nordenor.android.sdk.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers for the views the adapters place into client views.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Detaches the view from its parent, if it has one, so it can be added elsewhere.
     */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
