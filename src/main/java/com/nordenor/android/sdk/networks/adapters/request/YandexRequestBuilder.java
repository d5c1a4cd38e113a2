/*
 * Builds a Yandex ad request, adding location, search queries and keywords only when ads are
 * enabled for the context; otherwise the request carries no targeting.
 */
package com.nordenor.android.sdk.networks.adapters.request;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.nordenor.android.sdk.type.TargetingParams;
import com.yandex.mobile.ads.AdRequest;

import java.util.ArrayList;

public class YandexRequestBuilder {

    public static AdRequest buildRequest(
            Context context, TargetingParams targetingParams, Location location) throws Exception {

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        if(com.nordenor.android.sdk.managers.AdsEnabledChecker.isEnabled(context))
        {
            if(targetingParams!=null){
                // A location in the targeting parameters wins over the location argument, which is
                // used only as a fallback.
                if(targetingParams.getLocation()!=null)
                {
                    adRequestBuilder.withLocation(targetingParams.getLocation());
                } else if(location!=null)
                {
                    adRequestBuilder.withLocation(location);
                }

                if(targetingParams.getSearchQueries()!=null)
                {
                    // Search queries are joined by commas, so ["shoes", "bags"] becomes
                    // "shoes,bags".
                    String result = TextUtils.join(",", targetingParams.getSearchQueries());
                    adRequestBuilder.withContextQuery(result);
                }

                if(targetingParams.getKeywords()!=null)
                {
                    // The keywords are copied into a new ArrayList before they are passed as
                    // context tags.
                    adRequestBuilder.withContextTags(new ArrayList<>(targetingParams.getKeywords()));
                }
            } else if(location!=null)
            {
                adRequestBuilder.withLocation(location);
            }
        }

        return adRequestBuilder.build();
    }

}
