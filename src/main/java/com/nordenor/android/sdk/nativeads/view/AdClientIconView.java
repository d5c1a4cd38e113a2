package com.nordenor.android.sdk.nativeads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nordenor.android.sdk.nativeads.asset.ImageAsset;

/**
 * The app's view for a native ad icon or privacy icon. It shows the bound image asset, or a
 * network's own view put in with setCustomView.
 */
public class AdClientIconView extends FrameLayout {

    private final ImageView imageView;
    private ImageAsset imageAsset;
    private View customView;

    public AdClientIconView(Context context) {
        this(context, null);
    }

    public AdClientIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageAsset(ImageAsset imageAsset) {
        this.imageAsset = imageAsset;
    }

    /**
     * Shows the bound image asset's image, fetched from its URL when it has no loaded one.
     */
    public void loadIcon() {
        ImageAsset.show(imageView, imageAsset);
    }

    public void setCustomView(View view) {
        removeCustomView();
        customView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Clears what an earlier bind left: the shown image and any custom view.
     */
    public void reset() {
        ImageAsset.show(imageView, null);
        removeCustomView();
    }

    private void removeCustomView() {
        if (customView != null) {
            removeView(customView);
            customView = null;
        }
    }
}
