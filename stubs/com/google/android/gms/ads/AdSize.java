// Stand-in for AdMob's AdSize: a banner size in dp.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);

    final int width;
    final int height;

    /**
     * Private here; AdMob's public constructor allows custom sizes.
     */
    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
