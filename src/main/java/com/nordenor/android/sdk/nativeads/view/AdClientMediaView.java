package com.nordenor.android.sdk.nativeads.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.nordenor.android.sdk.nativeads.MediaLifecycleHandler;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.nativeads.asset.VideoAsset;

/**
 * The app's view for a native ad's main image or video. A network with its own media view installs
 * it here with setUpThirdPartyMediaView; the host's lifecycle reaches that view when it is a
 * {@link MediaLifecycleHandler}.
 */
public class AdClientMediaView extends FrameLayout {

    private final ImageView imageView;
    private ImageAsset imageAsset;
    private VideoAsset videoAsset;
    private View thirdPartyMediaView;
    private VideoView videoView;

    public AdClientMediaView(Context context) {
        this(context, null);
    }

    public AdClientMediaView(Context context, AttributeSet attrs) {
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

    public void setVideoAsset(VideoAsset videoAsset) {
        this.videoAsset = videoAsset;
    }

    /**
     * Whether an image or video from an earlier bind is shown.
     */
    public boolean hasContent() {
        return imageView.getDrawable() != null || videoView != null;
    }

    public void resetContent() {
        ImageAsset.show(imageView, null);
        if (videoView != null) {
            videoView.stopPlayback();
            removeView(videoView);
            videoView = null;
        }
    }

    /**
     * Whether the bound image asset has a loaded image that is not shown yet.
     */
    public boolean isManualLoadRequired() {
        return imageAsset != null && imageAsset.getDrawable() != null && !hasContent();
    }

    /**
     * Shows the bound image asset's image, fetched from its URL when it has no loaded one.
     */
    public void loadManually() {
        ImageAsset.show(imageView, imageAsset);
    }

    public boolean isVideoAvailable() {
        return videoAsset != null && videoAsset.getUrl() != null;
    }

    /**
     * Plays the bound video asset over the image.
     */
    public void startVideo() {
        if (!isVideoAvailable()) {
            return;
        }
        resetContent();
        videoView = new VideoView(getContext());
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setVideoURI(Uri.parse(videoAsset.getUrl()));
        videoView.start();
    }

    public boolean hasThirdPartyMediaView() {
        return thirdPartyMediaView != null;
    }

    public View getThirdPartyMediaView() {
        return thirdPartyMediaView;
    }

    public void setUpThirdPartyMediaView(View view) {
        removeThirdPartyMediaView();
        thirdPartyMediaView = view;
        // A view reused from an earlier render may still sit in another parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Takes the network view out, so the image shows again.
     */
    public void removeThirdPartyMediaView() {
        if (thirdPartyMediaView != null) {
            removeView(thirdPartyMediaView);
            thirdPartyMediaView = null;
        }
    }

    public void resume() {
        if (thirdPartyMediaView instanceof MediaLifecycleHandler) {
            ((MediaLifecycleHandler) thirdPartyMediaView).resume();
        }
    }

    public void pause() {
        if (thirdPartyMediaView instanceof MediaLifecycleHandler) {
            ((MediaLifecycleHandler) thirdPartyMediaView).pause();
        }
    }

    public void destroy() {
        if (thirdPartyMediaView instanceof MediaLifecycleHandler) {
            ((MediaLifecycleHandler) thirdPartyMediaView).destroy();
        }
        removeThirdPartyMediaView();
    }
}
