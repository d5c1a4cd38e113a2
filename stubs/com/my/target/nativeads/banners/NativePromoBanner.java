// Stand-in for myTarget's NativePromoBanner: texts and images made from the slot id; even slots promote an app in a store, odd ones a web site.
package com.my.target.nativeads.banners;

import com.my.target.common.models.ImageData;

public class NativePromoBanner {

    private final int slotId;

    public NativePromoBanner(int slotId) {
        this.slotId = slotId;
    }

    public String getTitle() {
        return "Title " + slotId;
    }

    public String getDescription() {
        return "Description " + slotId;
    }

    public ImageData getIcon() {
        return new ImageData("https://ads.mytarget.invalid/" + slotId + "/icon.png", 64, 64);
    }

    public ImageData getImage() {
        return new ImageData("https://ads.mytarget.invalid/" + slotId + "/image.png", 1200, 628);
    }

    public String getCtaText() {
        return "Open " + slotId;
    }

    public String getNavigationType() {
        return slotId % 2 == 0 ? "store" : "web";
    }

    public float getRating() {
        return slotId % 5 + 1;
    }

    public String getCategory() {
        return "Category " + slotId;
    }

    public String getDomain() {
        return "site" + slotId + ".invalid";
    }
}
