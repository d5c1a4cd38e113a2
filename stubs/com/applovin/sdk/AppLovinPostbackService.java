// Stand-in for AppLovin's postback service: a postback to a non-empty URL succeeds, without any request being sent.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinPostbackService {

    AppLovinPostbackService() {
    }

    public void dispatchPostbackAsync(String url, AppLovinPostbackListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (url != null && !url.isEmpty()) {
                listener.onPostbackSuccess(url);
            } else {
                listener.onPostbackFailure(url, 1);
            }
        });
    }
}
