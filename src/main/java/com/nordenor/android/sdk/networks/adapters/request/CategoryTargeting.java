/*
 * Turns the categories in the targeting parameters into one comma-separated string of UTF-8
 * URL-encoded values, or an empty string when there are no parameters or no categories.
 */
package com.nordenor.android.sdk.networks.adapters.request;

import android.text.TextUtils;

import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.util.AdClientLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

public class CategoryTargeting {

    public static String getCategories(TargetingParams params)
            throws Exception {

        String result;

        if (params != null && params.getCategories() != null) {
            // The set drops duplicates and does not keep input order. For example, ["sports",
            // "news & media"] gives sports and news+%26+media joined by a comma, in either order.
            Set<String> categories = new HashSet<String>();
            for (String category : params.getCategories()) {
                try {
                    categories.add(URLEncoder.encode(category, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    AdClientLog.d("AdClientSDK", e.getMessage(), e);
                }
            }

            result = TextUtils.join(",", categories);
        } else {
            result = "";
        }

        return result;
    }

}
