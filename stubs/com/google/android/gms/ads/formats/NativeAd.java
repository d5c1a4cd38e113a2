// Stand-in for AdMob's NativeAd: holds the image type of native ads.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {
    public static class Image {
        private final Uri uri;

        Image(String url) { this.uri = Uri.parse(url); }

        public Uri getUri() { return uri; }

        // Image URLs are requested, so no drawable is loaded.
        public Drawable getDrawable() { return null; }
    }
}
