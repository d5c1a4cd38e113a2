/*
 * Holds the assets a network adapter delivers for one native ad and writes them into the app's
 * layout. The adapter, attached with setAdapter, fills the text, image and video stores and the
 * click URL, and reports events through getNativeAdListener, which passes each one to whatever app
 * listener is set at that moment. renderView writes the texts, hands the view to the adapter,
 * writes the images and media, and then registers the view with the adapter. pause, resume and
 * destroy reach both the adapter and the media view found in the view the adapter last got.
 */
package com.nordenor.android.sdk.nativeads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nordenor.android.sdk.listeners.AbstractNativeAdListener;
import com.nordenor.android.sdk.location.LocationWatcher;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder.ViewType;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.nativeads.asset.VideoAsset;
import com.nordenor.android.sdk.nativeads.view.AdClientIconView;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.view.AdParamParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A native ad. The app makes it with its binder, sets its listener and params, creates a network
 * adapter for it and calls the adapter's loadAd(). Once the ad is received, renderView(View) fills
 * the app's layout with the assets the adapter delivered.
 */
public class AdClientNativeAd {

    private final Context context;
    private final AdClientNativeAdBinder binder;
    private final AdClientNativeAdRenderer renderer;
    private final AdParamParser paramParser = new AdParamParser();
    /**
     * Keyed by asset type, so a second addTextAsset for the same type replaces the earlier text.
     */
    private final Map<AssetType, String> textAssets = new EnumMap<>(AssetType.class);
    /**
     * Keeps every image of a type in arrival order; getImageAsset returns the first, so with two
     * ICON_IMAGE assets the earlier one is rendered.
     */
    private final Map<AssetType, List<ImageAsset>> imageAssets = new EnumMap<>(AssetType.class);
    /**
     * renderView uses only the first video added.
     */
    private final List<VideoAsset> videoAssets = new ArrayList<>();
    private String clickUrl;
    private AbstractNativeAdAdapter adapter;
    /**
     * May be null or replaced at any time; nativeAdListener reads it again at each event.
     */
    private AbstractNativeAdListener appListener;
    private NativeAdMediaControllerCallback mediaControllerCallback;

    /**
     * Hands each event to the app's listener, if one is set at that moment.
     */
    private final AbstractNativeAdListener nativeAdListener = new AbstractNativeAdListener() {
        @Override
        public void onReceivedAd(AdClientNativeAd nativeAd, boolean isLoaded) {
            if (appListener != null) {
                appListener.onReceivedAd(nativeAd, isLoaded);
            }
        }

        @Override
        public void onFailedToReceiveAd(AdClientNativeAd nativeAd, String message) {
            if (appListener != null) {
                appListener.onFailedToReceiveAd(nativeAd, message);
            }
        }

        @Override
        public void onClickedAd(AdClientNativeAd nativeAd) {
            if (appListener != null) {
                appListener.onClickedAd(nativeAd);
            }
        }

        @Override
        public void onShowedAd(AdClientNativeAd nativeAd) {
            if (appListener != null) {
                appListener.onShowedAd(nativeAd);
            }
        }
    };

    public AdClientNativeAd(Context context, AdClientNativeAdBinder binder) {
        this.context = context;
        this.binder = binder;
        // The renderer gets the same binder, so every view lookup here uses the app's bound ids.
        this.renderer = new AdClientNativeAdRenderer(context, binder);
    }

    public void setNativeAdListener(AbstractNativeAdListener listener) {
        this.appListener = listener;
    }

    /**
     * The listener the adapter reports to; never null, it forwards to the app's listener.
     */
    public AbstractNativeAdListener getNativeAdListener() {
        return nativeAdListener;
    }

    public NativeAdMediaControllerCallback getNativeAdMediaControllerCallback() {
        return mediaControllerCallback;
    }

    public void setNativeAdMediaControllerCallback(NativeAdMediaControllerCallback callback) {
        this.mediaControllerCallback = callback;
    }

    public AdParamParser getParamParser() {
        return paramParser;
    }

    public LocationWatcher getLocationWatcher() {
        // Looked up on each call; nothing is cached in this object.
        return LocationWatcher.getInstance(context);
    }

    public AdClientBaseRenderer getRenderer() {
        return renderer;
    }

    public boolean isViewBound(ViewType type) {
        return binder.isViewBound(type);
    }

    public AbstractNativeAdAdapter getAdapter() {
        return adapter;
    }

    /**
     * Until this is set, renderView returns false and pause, resume and destroy skip the adapter.
     */
    void setAdapter(AbstractNativeAdAdapter adapter) {
        this.adapter = adapter;
    }

    void addTextAsset(AssetType type, String text) {
        textAssets.put(type, text);
    }

    void addImageAsset(AssetType type, ImageAsset asset) {
        // The list for a type is created when its first image arrives.
        List<ImageAsset> list = imageAssets.get(type);
        if (list == null) {
            list = new ArrayList<>();
            imageAssets.put(type, list);
        }
        list.add(asset);
    }

    void addVideoAsset(VideoAsset asset) {
        videoAssets.add(asset);
    }

    void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getTextAsset(AssetType type) {
        return textAssets.get(type);
    }

    /**
     * @return the first image of that type, or null
     */
    public ImageAsset getImageAsset(AssetType type) {
        List<ImageAsset> list = imageAssets.get(type);
        // A type with no list or an empty list gives null rather than an exception.
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    public List<ImageAsset> getImageAssets(AssetType type) {
        List<ImageAsset> list = imageAssets.get(type);
        // Read-only view of the stored list; a type with no images gives an empty list, never
        // null.
        return list != null ? Collections.unmodifiableList(list) : Collections.<ImageAsset>emptyList();
    }

    /**
     * @return the first video, or null
     */
    public VideoAsset getVideoAsset() {
        return videoAssets.isEmpty() ? null : videoAssets.get(0);
    }

    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * Fills the bound text views of adView from the assets, lets the adapter render it, fills the
     * bound image views and lets the adapter register it. A view rendered earlier is unregistered
     * first. Returns false, after logging, when the adapter can't render (for example after
     * destroy).
     */
    public boolean renderView(View adView) {
        // Nothing is written to adView in this case.
        if (adapter == null) {
            AdClientLog.d("AdClientSDK", "No adapter for the native ad.");
            return false;
        }
        // Texts are written before the adapter sees the view; a bound text view whose asset is
        // missing gets null text, and an unbound type is skipped.
        fillText(adView, ViewType.TITLE_TEXT_VIEW, AssetType.TITLE_TEXT);
        fillText(adView, ViewType.DESCRIPTION_TEXT_VIEW, AssetType.DESCRIPTION_TEXT);
        fillText(adView, ViewType.CALL_TO_ACTION_VIEW, AssetType.CALL_TO_ACTION_TEXT);
        // Goes through the RatingBar branch of fillText when the bound view is one, so "4.5" shows
        // 4.5 stars.
        fillText(adView, ViewType.RATING_VIEW, AssetType.RATING);
        fillText(adView, ViewType.AGE_TEXT_VIEW, AssetType.AGE_TEXT);
        fillText(adView, ViewType.SPONSORED_TEXT_VIEW, AssetType.SPONSORED_TEXT);
        fillText(adView, ViewType.WARNING_TEXT_VIEW, AssetType.WARNING_TEXT);

        try {
            // An adapter that already holds a rendered view unregisters it before taking the new
            // one, so it does not keep the earlier view registered.
            if (adapter.getAdView() != null) {
                adapter.unregisterViews();
            }
            adapter.setAdView(adView);
            adapter.renderView(adView);
        } catch (Exception e) {
            // Any exception from unregistering, setAdView or the adapter's render ends here with
            // false; the images are then not filled and the view is not registered.
            AdClientLog.d("AdClientSDK", e.getMessage(), e);
            return false;
        }
        // The images come after the adapter's render, which may clear what an earlier ad left.
        fillImage(adView, ViewType.ICON_VIEW, AssetType.ICON_IMAGE);
        // The privacy icon is filled from the assets only when the adapter does not supply the
        // network's own icon.
        if (!adapter.isHasSupportNetworkPrivacyIcon()) {
            fillImage(adView, ViewType.PRIVACY_ICON_VIEW, AssetType.PRIVACY_ICON_IMAGE);
        }
        // Null when MEDIA_VIEW is unbound or absent from the layout; then neither branch below
        // runs.
        View media = renderer.getViewByType(adView, ViewType.MEDIA_VIEW);
        // An adapter with its own media logic may leave no view of its own, so the image shows.
        if (media instanceof AdClientMediaView && (!adapter.isHasOwnMediaViewLogic()
                || !((AdClientMediaView) media).hasThirdPartyMediaView())) {
            // Reached when the adapter has no media logic of its own, or has it but installed no
            // third-party view in this media view; the main image is shown and the first video is
            // handed over.
            AdClientMediaView mediaView = (AdClientMediaView) media;
            mediaView.setImageAsset(getImageAsset(AssetType.MAIN_IMAGE));
            mediaView.setVideoAsset(getVideoAsset());
            mediaView.loadManually();
        } else if (media instanceof ImageView) {
            ImageAsset.show((ImageView) media, getImageAsset(AssetType.MAIN_IMAGE));
        }
        // Registration comes after every bound view has been filled.
        adapter.registerView(adView);
        // Impressions are sent from here only when the network does not send them itself.
        if (!adapter.isImpressionsSentBySupportNetwork()) {
            adapter.sendImpressionsFromSupportNetwork(adView);
        }
        return true;
    }

    public void pause() {
        if (adapter != null) {
            adapter.pause();
        }
        // Found through the adapter's current ad view, so before any render this finds nothing.
        AdClientMediaView mediaView = getMediaView();
        if (mediaView != null) {
            mediaView.pause();
        }
    }

    public void resume() {
        if (adapter != null) {
            adapter.resume();
        }
        AdClientMediaView mediaView = getMediaView();
        if (mediaView != null) {
            mediaView.resume();
        }
    }

    public void destroy() {
        // The media view is destroyed while the adapter still holds its ad view, since that view
        // is what finds it.
        AdClientMediaView mediaView = getMediaView();
        if (mediaView != null) {
            mediaView.destroy();
        }
        if (adapter != null) {
            // Unregistering is only needed once a view has been rendered.
            if (adapter.getAdView() != null) {
                adapter.unregisterViews();
            }
            adapter.destroy();
        }
    }

    private AdClientMediaView getMediaView() {
        // A null adView makes getViewByType return null, so this returns null too.
        View adView = adapter != null ? adapter.getAdView() : null;
        View media = renderer.getViewByType(adView, ViewType.MEDIA_VIEW);
        return media instanceof AdClientMediaView ? (AdClientMediaView) media : null;
    }

    private void fillText(View adView, ViewType viewType, AssetType assetType) {
        View view = renderer.getViewByType(adView, viewType);
        String text = textAssets.get(assetType);
        // A null text gives 0 stars, and text Float.parseFloat rejects, such as "4,5", also gives
        // 0.
        if (view instanceof RatingBar) {
            try {
                ((RatingBar) view).setRating(text != null ? Float.parseFloat(text) : 0f);
            } catch (NumberFormatException e) {
                ((RatingBar) view).setRating(0f);
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    /**
     * A null asset clears the bound image view, so an image left by an earlier ad does not stay.
     */
    private void fillImage(View adView, ViewType viewType, AssetType assetType) {
        View view = renderer.getViewByType(adView, viewType);
        // An icon view gets the asset and shows it in its inner image view; the ImageView branch
        // shows it directly.
        if (view instanceof AdClientIconView) {
            ((AdClientIconView) view).setImageAsset(getImageAsset(assetType));
            ((AdClientIconView) view).loadIcon();
        } else if (view instanceof ImageView) {
            // Shows a loaded image at once, or fetches it from the asset's URL.
            ImageAsset.show((ImageView) view, getImageAsset(assetType));
        }
    }
}
