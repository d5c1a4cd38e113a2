package com.nordenor.android.sdk.type;

import android.view.View;

/**
 * Banner formats. Width and height are in dp; the px getters convert them for a view's display
 * density, rounding to the nearest pixel (320x50 at density 2 gives 640x100).
 */
public enum AdType {
    BANNER_320X50(320, 50),
    BANNER_300X250(300, 250),
    BANNER_468X60(468, 60),
    BANNER_728X90(728, 90),
    BANNER_120X600(120, 600);

    private final int width;
    private final int height;

    AdType(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPxWidth(View view) {
        return toPx(view, width);
    }

    public int getPxHeight(View view) {
        return toPx(view, height);
    }

    private static int toPx(View view, int dp) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
