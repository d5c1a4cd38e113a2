// Stand-in for Avocarrot's NativeAssets: texts, image URLs and a rating made from the placement id.
package com.avocarrot.sdk.nativeassets.model;

import android.graphics.drawable.Drawable;

public class NativeAssets {

    private final String placementId;

    public NativeAssets(String placementId) {
        this.placementId = placementId;
    }

    public Image getIcon() {
        return new Image("https://avocarrot.invalid/" + placementId + "/icon.png", 80, 80);
    }

    public Image getImage() {
        return new Image("https://avocarrot.invalid/" + placementId + "/image.png", 1200, 627);
    }

    public AdChoice getAdChoice() {
        return new AdChoice(new Image("https://avocarrot.invalid/" + placementId + "/adchoice.png", 20, 20));
    }

    public String getTitle() {
        return "Title " + placementId;
    }

    public String getText() {
        return "Text " + placementId;
    }

    public String getCallToAction() {
        return "Open " + placementId;
    }

    public Rating getRating() {
        // The rating comes from the id, not from a served ad: an id of length 7 gives 7 % 5 + 0.5
        // = 2.5.
        return new Rating(placementId.length() % 5 + 0.5);
    }

    public static class Image {

        private final String url;
        private final int width;
        private final int height;

        Image(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public Drawable getDrawable() {
            return null;
        }
    }

    public static class AdChoice {

        private final Image icon;

        AdChoice(Image icon) {
            this.icon = icon;
        }

        public Image getIcon() {
            return icon;
        }
    }

    public static class Rating {

        private final double value;

        Rating(double value) {
            this.value = value;
        }

        public double getValue() {
            return value;
        }
    }
}
