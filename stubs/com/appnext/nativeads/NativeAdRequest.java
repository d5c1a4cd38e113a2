// Stand-in for Appnext's NativeAdRequest: the options of a native load.
package com.appnext.nativeads;

/**
 * Only categories are kept; the other setters ignore their argument.
 */
public class NativeAdRequest {

    public enum CachingPolicy { ALL }

    public enum CreativeType { ALL }

    public enum VideoLength { LONG }

    public enum VideoQuality { HIGH }

    private String categories;

    public void setCategories(String categories) {
        this.categories = categories;
    }

    String getCategories() {
        return categories;
    }

    public void setCachingPolicy(CachingPolicy cachingPolicy) {
    }

    public void setCreativeType(CreativeType creativeType) {
    }

    public void setVideoLength(VideoLength videoLength) {
    }

    public void setVideoQuality(VideoQuality videoQuality) {
    }
}
