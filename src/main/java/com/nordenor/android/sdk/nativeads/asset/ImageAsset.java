package com.nordenor.android.sdk.nativeads.asset;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * An image of a native ad: its URL or bitmap, its size (0 x 0 when unknown) and, when the network
 * already loaded it, its drawable.
 */
public class ImageAsset {

    private final String url;
    private final Bitmap bitmap;
    private final int width;
    private final int height;
    private Drawable drawable;

    public ImageAsset(String url, int width, int height) {
        this(url, null, width, height);
    }

    public ImageAsset(Bitmap bitmap, int width, int height) {
        this(null, bitmap, width, height);
    }

    private ImageAsset(String url, Bitmap bitmap, int width, int height) {
        this.url = url;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * The loaded image: the drawable set, else the bitmap, else null (the URL is not downloaded).
     */
    public Drawable getDrawable() {
        if (drawable == null && bitmap != null) {
            return new BitmapDrawable(null, bitmap);
        }
        return drawable;
    }
}
