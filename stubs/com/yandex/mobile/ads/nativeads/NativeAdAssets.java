// Stand-in for Yandex's NativeAdAssets: texts made from the block id, an icon and a main image, no favicon.
package com.yandex.mobile.ads.nativeads;

public class NativeAdAssets {

    private final String blockId;
    private final NativeAdImage icon = new NativeAdImage(48, 48);
    private final NativeAdImage image = new NativeAdImage(320, 180);

    NativeAdAssets(String blockId) {
        this.blockId = blockId;
    }

    public NativeAdImage getIcon() {
        return icon;
    }

    /**
     * Always null here, whereas Yandex gives the ad's favicon when it has one.
     */
    public NativeAdImage getFavicon() {
        return null;
    }

    public NativeAdImage getImage() {
        return image;
    }

    public String getTitle() {
        return "Title " + blockId;
    }

    public String getBody() {
        return "Body " + blockId;
    }

    public String getCallToAction() {
        return "Open " + blockId;
    }

    public String getSponsored() {
        return "Sponsored by " + blockId;
    }

    public String getAge() {
        return "Age " + blockId;
    }

    public String getWarning() {
        return "Warning " + blockId;
    }
}
