// Stand-in for MoPub's UrlHandler: opens a URL in a browser activity.
package com.mopub.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UrlHandler {
    public void handleUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static class Builder {
        public Builder withSupportedUrlActions(UrlAction... actions) { return this; }

        public UrlHandler build() { return new UrlHandler(); }
    }
}
