/*
 * Wraps a myTarget NativeAd in the SDK's AbstractNativeAdAdapter. load() creates the NativeAd for
 * the slot, copies targeting parameters into its custom params, turns off automatic image and
 * video loading, attaches a listener and starts the request. onLoad copies the banner's fields
 * into assets before reporting the ad, and onShow reports the impression once, guarded by the
 * support-network flag. renderView only resets icon views and removes any third-party media view,
 * and registerView passes clickable views to the NativeAd. destroy drops the NativeAd, after which
 * registerView and unregisterViews do nothing.
 */
package com.nordenor.android.sdk.networks.adapters.nativeads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.nordenor.android.sdk.networks.adapters.request.MyTargetTargeting;
import com.nordenor.android.sdk.nativeads.AbstractNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.nativeads.view.AdClientIconView;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.my.target.common.models.ImageData;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;

import java.util.List;

/**
 * MyTarget native ad adapter
 */
public class MyTargetNativeAdapter extends AbstractNativeAdAdapter {
    /**
     * Null until load() runs and again after destroy(); registerView and unregisterViews check it.
     */
    private NativeAd myTargetNativeAd;

    private int slotId;

    public MyTargetNativeAdapter(@NonNull Context context,
                                 @NonNull AdClientNativeAd adClientNativeAd, int slotId) throws Exception {
        super(AdNetworkType.MY_TARGET, context, adClientNativeAd);
        this.slotId = slotId;
    }

    /**
     * Unlike the Mintegral adapter, this does not ask the base class to run load() on the UI
     * thread.
     */
    @Override
    protected boolean loadInUiThread() {
        return false;
    }

    @Override
    protected void load() throws Exception {
        myTargetNativeAd = new NativeAd(slotId, getContext());

        // Targeting parameters from the ad's param parser are written into the NativeAd's custom
        // params before load() sends the request.
        MyTargetTargeting.setUpCustomParams(getContext(),
                myTargetNativeAd.getCustomParams(), getNativeAd().getParamParser().getTargetingParams());

        // With auto-loading off, the adapter takes only the image URLs and sizes in fillNative and
        // leaves fetching them to the SDK's own asset handling.
        myTargetNativeAd.setAutoLoadImages(false);
        myTargetNativeAd.setAutoLoadVideo(false);

        myTargetNativeAd.setListener(new NativeAd.NativeAdListener() {

            @Override
            public void onLoad(NativeAd ad) {
                AdClientLog.d("AdClientSDK", "[MY_TARGET] [NATIVE] onLoad");

                // Assets are filled before onReceivedAd so the listener sees a complete ad.
                fillNative(ad);

                abstractNativeAdListener.onReceivedAd(getNativeAd(), true);
            }

            @Override
            public void onNoAd(String reason, NativeAd ad) {
                AdClientLog.d("AdClientSDK", "[MY_TARGET] [NATIVE] onNoAd");
                abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(), reason);
            }

            @Override
            public void onClick(NativeAd ad) {
                AdClientLog.d("AdClientSDK", "[MY_TARGET] [NATIVE] onClick");
                abstractNativeAdListener.onClickedAd(getNativeAd());
            }

            @Override
            public void onShow(NativeAd ad) {
                AdClientLog.d("AdClientSDK", "[MY_TARGET] [NATIVE] onShow");

                // onShow can fire more than once. The flag lets onShowedAd through only the first
                // time.
                if (!isImpressionsSentBySupportNetwork()) {
                    setShowedMinimalTimeFromSupportNetwork(true);
                    setImpressionsSentBySupportNetwork(true);

                    abstractNativeAdListener.onShowedAd(getNativeAd());
                }
            }

            @Override
            public void onVideoPlay(NativeAd ad) {
                AdClientLog.d("AdClientSDK", "[MY_TARGET] [NATIVE] onVideoPlay");
            }

            @Override
            public void onVideoPause(NativeAd ad) {
                AdClientLog.d("AdClientSDK", "[MY_TARGET] [NATIVE] onVideoPause");
            }

            @Override
            public void onVideoComplete(NativeAd ad) {
                AdClientLog.d("AdClientSDK", "[MY_TARGET] [NATIVE] onVideoComplete");
            }
        });

        myTargetNativeAd.load();
    }

    /**
     * Expects the banner to carry an icon, an image and a navigation type, since they are used
     * without null checks. Icon and image keep their URLs and pixel sizes.
     */
    private void fillNative(NativeAd nativeAd) {
        NativePromoBanner banner = nativeAd.getBanner();

        // headline
        String headline = banner.getTitle();
        addTextAsset(AssetType.TITLE_TEXT, headline);

        // body
        String body = banner.getDescription();
        addTextAsset(AssetType.DESCRIPTION_TEXT, body);

        // icon
        ImageData icon = banner.getIcon();
        addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(icon.getUrl(), icon.getWidth(), icon.getHeight()));

        // image
        ImageData image = banner.getImage();
        addImageAsset(AssetType.MAIN_IMAGE, new ImageAsset(image.getUrl(), image.getWidth(), image.getHeight()));

        // call-to-action
        String callToAction = banner.getCtaText();
        addTextAsset(AssetType.CALL_TO_ACTION_TEXT, callToAction);

        // ratings
        if (banner.getNavigationType().equals("store")) {
            float ratings = banner.getRating();
            addTextAsset(AssetType.RATING, String.valueOf(ratings));

            // category
            String category = banner.getCategory();
            addTextAsset(AssetType.SUBTITLE_TEXT, category);
        } else if (banner.getNavigationType().equals("web")) {
            String domain = banner.getDomain();
            addTextAsset(AssetType.SUBTITLE_TEXT, domain);
        }
    }

    /**
     * Only cleanup happens here, since myTarget draws no media view of its own in this adapter.
     */
    @Override
    protected void renderView(@NonNull View view) throws Exception {
        View iconView = getNativeAd().getRenderer().getViewByType(
                view, AdClientNativeAdBinder.ViewType.ICON_VIEW);

        if (iconView != null) {
            if (iconView instanceof AdClientIconView) {
                ((AdClientIconView) iconView).reset();
            }
        }

        View privacyIconView = getNativeAd().getRenderer().getViewByType(
                view, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW);

        if (privacyIconView != null) {
            if (privacyIconView instanceof AdClientIconView) {
                ((AdClientIconView) privacyIconView).reset();
            }
        }

        View mediaView = getNativeAd().getRenderer().getViewByType(
                view, AdClientNativeAdBinder.ViewType.MEDIA_VIEW);

        if (mediaView != null) {
            if (mediaView instanceof AdClientMediaView) {
                AdClientMediaView mv = (AdClientMediaView) mediaView;
                // Remove a third-party media view left in the media view
                if (mv.hasThirdPartyMediaView()) {
                    mv.removeThirdPartyMediaView();
                }
            }
        }
    }

    /**
     * Registers only when the renderer returns at least one clickable view; otherwise nothing is
     * registered, unlike the Mintegral adapter's whole-view fallback.
     */
    @Override
    protected void registerView(@NonNull View view) {
        if (myTargetNativeAd != null && getNativeAd() != null && getNativeAd().getRenderer() != null) {
            List<View> registeredClickableViews = getNativeAd().getRenderer().getClickableViews(view);
            if (registeredClickableViews != null && registeredClickableViews.size() > 0) {
                myTargetNativeAd.registerView(view, registeredClickableViews);
            }
        }
    }

    @Override
    protected void unregisterViews() {
        if (myTargetNativeAd != null) {
            // unregisterView() takes no view, so whatever view the NativeAd last registered is
            // released.
            myTargetNativeAd.unregisterView();
        }
    }

    /**
     * False: the base class handles the media view, and renderView only clears third-party views
     * from it.
     */
    @Override
    public boolean isHasOwnMediaViewLogic() {
        return false;
    }

    /**
     * True because onShow sets the showed-minimal-time flag before reporting the impression.
     */
    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return true;
    }

    @Override
    protected void pause() {
    }

    @Override
    protected void resume() {
    }

    /**
     * Only drops the reference; afterwards registerView and unregisterViews skip their work.
     */
    @Override
    public void destroy() {
        myTargetNativeAd = null;
    }
}
