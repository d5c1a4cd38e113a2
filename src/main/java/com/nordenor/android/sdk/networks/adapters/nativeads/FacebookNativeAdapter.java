/*
 * The adapter's main state is the facebookNativeAd field. load() creates it for the placement id
 * and attaches a FacebookListener, which routes the Facebook callbacks to the base class's
 * abstractNativeAdListener. On a successful load, the listener first calls fillNativeAd and only
 * then reports the ad as received. registerView and unregisterViews act on that same object, and
 * destroy() releases it and sets it to null. After destroy(), renderView throws and both view
 * methods do nothing.
 */
package com.nordenor.android.sdk.networks.adapters.nativeads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.nordenor.android.sdk.nativeads.AbstractNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.type.AdNetworkType;

/**
 * Loads one Facebook native ad and copies its assets into the SDK's native ad. Its events reach
 * FacebookListener. Facebook counts impressions and clicks on the registered view itself.
 */
public class FacebookNativeAdapter extends AbstractNativeAdAdapter {

    private final String placementId;
    /**
     * Null before load() and after destroy(); the render, register and unregister methods all
     * check it.
     */
    private NativeAdBase facebookNativeAd;

    public FacebookNativeAdapter(Context context, AdClientNativeAd nativeAd, String placementId)
            throws Exception {
        super(AdNetworkType.FACEBOOK, context, nativeAd);
        this.placementId = placementId;
    }

    @Override
    protected boolean loadInUiThread() {
        return true;
    }

    @Override
    protected void load() throws Exception {
        // The listener is attached before loadAd(), so no callback from this load is missed.
        facebookNativeAd = new NativeAdBase(getContext(), placementId);
        facebookNativeAd.setAdListener(new FacebookListener(this));
        facebookNativeAd.loadAd();
    }

    /**
     * Image sizes are not known, so they are given as 0 x 0.
     */
    void fillNativeAd(NativeAdBase nativeAd) {
        // Values are passed through exactly as Facebook returns them, with no null checks.
        addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(nativeAd.getIconUrl(), 0, 0));
        addImageAsset(AssetType.MAIN_IMAGE, new ImageAsset(nativeAd.getImageUrl(), 0, 0));
        addTextAsset(AssetType.TITLE_TEXT, nativeAd.getTitle());
        addTextAsset(AssetType.DESCRIPTION_TEXT, nativeAd.getBody());
        addTextAsset(AssetType.CALL_TO_ACTION_TEXT, nativeAd.getCallToAction());
    }

    @Override
    protected void renderView(@NonNull View adView) throws Exception {
        // The field is null before loading and after destroy(), so rendering in either state ends
        // in this exception.
        if (facebookNativeAd == null) {
            throw new Exception("[FACEBOOK] Network response destroyed");
        }
    }

    @Override
    protected void registerView(@NonNull View adView) {
        if (facebookNativeAd != null) {
            // Facebook tracks clicks on the views the renderer marks clickable inside adView. If
            // the ad is not loaded or has been destroyed, registration is silently skipped.
            facebookNativeAd.registerView(adView, getNativeAd().getRenderer().getClickableViews(adView));
        }
    }

    @Override
    protected void unregisterViews() {
        if (facebookNativeAd != null) {
            facebookNativeAd.unregisterView();
        }
    }

    @Override
    protected void pause() {
    }

    @Override
    protected void resume() {
    }

    @Override
    public void destroy() {
        if (facebookNativeAd != null) {
            facebookNativeAd.destroy();
            // Setting the field to null makes a second destroy() a no-op, and it tells the render
            // and register methods that the ad is gone.
            facebookNativeAd = null;
        }
    }

    @Override
    protected boolean isHasOwnMediaViewLogic() {
        return false;
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        // Pairs with onLoggingImpression, which sets the showed-minimal-time flag that this asks
        // the base class to wait for.
        return true;
    }

    /**
     * Forwards Facebook native ad events to the adapter's shared listener.
     */
    private static class FacebookListener implements NativeAdListener {

        /**
         * The adapter whose shared abstractNativeAdListener receives every event from this
         * listener.
         */
        final FacebookNativeAdapter adapter;

        FacebookListener(FacebookNativeAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // A null error is reported with a null message.
            adapter.abstractNativeAdListener.onFailedToReceiveAd(
                    adapter.getNativeAd(), adError != null ? adError.getErrorMessage() : null);
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Assumes the loaded ad is a NativeAdBase. Any other type throws ClassCastException.
            NativeAdBase nativeAd = (NativeAdBase) ad;
            // Assets are filled before onReceivedAd, so the listener is handed a native ad whose
            // assets are already set.
            adapter.fillNativeAd(nativeAd);
            adapter.abstractNativeAdListener.onReceivedAd(adapter.getNativeAd(), true);
        }

        @Override
        public void onAdClicked(Ad ad) {
            adapter.abstractNativeAdListener.onClickedAd(adapter.getNativeAd());
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Both flags are set before onShowedAd, so the listener already sees the impression as
            // sent by Facebook.
            adapter.setShowedMinimalTimeFromSupportNetwork(true);
            adapter.setImpressionsSentBySupportNetwork(true);
            adapter.abstractNativeAdListener.onShowedAd(adapter.getNativeAd());
        }

        /**
         * Media download is ignored. The ad is reported ready as soon as onAdLoaded fires.
         */
        @Override
        public void onMediaDownloaded(Ad ad) {

        }
    }
}
