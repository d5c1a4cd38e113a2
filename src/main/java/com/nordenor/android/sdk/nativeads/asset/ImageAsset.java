package com.nordenor.android.sdk.nativeads.asset;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * An image of a native ad: its URL or bitmap, its size (0 x 0 when unknown) and, when the network
 * already loaded it, its drawable.
 */
public class ImageAsset {

    /** The asset each image view was last given; read and written on the main thread only. */
    private static final Map<ImageView, ImageAsset> shownAssets = new WeakHashMap<>();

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
     * The loaded image: the drawable set or fetched, else the bitmap, else null.
     */
    public Drawable getDrawable() {
        if (drawable == null && bitmap != null) {
            return new BitmapDrawable(null, bitmap);
        }
        return drawable;
    }

    /**
     * Shows the asset's loaded image in view at once. Without one, the image is fetched from the
     * URL off the main thread and shown on the main thread, unless view has been given another
     * asset by then. An image that can't be fetched leaves view empty. A null asset clears view.
     */
    public static void show(final ImageView view, final ImageAsset asset) {
        Drawable loaded = asset != null ? asset.getDrawable() : null;
        view.setImageDrawable(loaded);
        shownAssets.put(view, asset);
        if (loaded != null || asset == null || asset.url == null) {
            return;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap fetched = asset.fetch();
                if (fetched == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        asset.drawable = new BitmapDrawable(view.getResources(), fetched);
                        if (shownAssets.get(view) == asset) {
                            view.setImageDrawable(asset.drawable);
                        }
                    }
                });
            }
        }).start();
    }

    private Bitmap fetch() {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
