// Stand-in for MoPub's RequestParameters: the targeting and the assets a native request asks for.
package com.mopub.nativeads;

import android.location.Location;

import java.util.EnumSet;

public class RequestParameters {
    public enum NativeAdAsset { TITLE, TEXT, CALL_TO_ACTION_TEXT, MAIN_IMAGE, ICON_IMAGE, STAR_RATING }

    public static class Builder {
        public Builder location(Location location) { return this; }

        public Builder keywords(String keywords) { return this; }

        public Builder desiredAssets(EnumSet<NativeAdAsset> assets) { return this; }

        public RequestParameters build() { return new RequestParameters(); }
    }
}
