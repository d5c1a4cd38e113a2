// Stand-in for Facebook's NativeAdListener: adds the media download event.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
