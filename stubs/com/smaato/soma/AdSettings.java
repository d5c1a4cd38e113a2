// Stand-in for Smaato's ad settings (the type getAdSettings returns): the placement ids and banner size of a request.
package com.smaato.soma;

public class AdSettings {

    private AdDimension adDimension;
    private int bannerWidth;
    private int bannerHeight;
    private int publisherId;
    private int adspaceId;
    private AdType adType;

    public void setAdDimension(AdDimension adDimension) {
        this.adDimension = adDimension;
    }

    public void setBannerWidth(int bannerWidth) {
        this.bannerWidth = bannerWidth;
    }

    public void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    public void setPublisherId(int publisherId) {
        this.publisherId = publisherId;
    }

    public void setAdspaceId(int adspaceId) {
        this.adspaceId = adspaceId;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public boolean hasPlacement() {
        return publisherId > 0 && adspaceId > 0;
    }
}
