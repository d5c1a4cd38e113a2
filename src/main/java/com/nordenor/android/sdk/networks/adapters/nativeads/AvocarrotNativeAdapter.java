/*
 * Loads one Avocarrot native ad through NativeAssetsAdPool after setting consent, targeting and
 * test mode in the Avocarrot SDK. On load, the returned NativeAssets model is kept and its icon,
 * main image, ad-choice icon, texts and rating are copied into the base class's assets, and the
 * shared listener is told of load, failure, open and click. renderView needs both the ad and the
 * model, while registerView hooks the layout's ad-choice, clickable and root views to the ad.
 * destroy detaches the callback, destroys the ad and clears the model, after which renderView
 * throws and registerView does nothing. The constructor rejects any context that is not an
 * Activity.
 */
package com.nordenor.android.sdk.networks.adapters.nativeads;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.nordenor.android.sdk.Configuration;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.AbstractNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.nativeads.view.AdClientIconView;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.networks.adapters.request.AvocarrotTargeting;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.avocarrot.sdk.Avocarrot;
import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.nativeassets.NativeAssetsAd;
import com.avocarrot.sdk.nativeassets.NativeAssetsAdPool;
import com.avocarrot.sdk.nativeassets.NativeAssetsConfig;
import com.avocarrot.sdk.nativeassets.listeners.NativeAssetsAdCallback;
import com.avocarrot.sdk.nativeassets.model.NativeAssets;
import com.epomapps.android.consent.ConsentInformationManager;
import com.epomapps.android.consent.model.LocationStatus;

import java.util.List;

public class AvocarrotNativeAdapter extends AbstractNativeAdAdapter {

    private String placementId;
    /**
     * Returned by the pool load; null before load and after destroy.
     */
    private NativeAssetsAd nativeAssetsAd;
    /**
     * Set only in onAdLoaded and cleared in destroy; renderView and registerView require it.
     */
    private NativeAssets customModel;
    /**
     * Held in a field so destroy can drop it along with detaching it from the ad.
     */
    private NativeAssetsAdCallback nativeAssetsAdCallback;

    public AvocarrotNativeAdapter(Context context, AdClientNativeAd adClientNativeAd,
                                  String placementId) throws Exception {
        super(AdNetworkType.AVOCARROT, context, adClientNativeAd);
        this.placementId = placementId;

        // Fails construction for a non-Activity context, for example an Application context,
        // before any loading is attempted.
        if (!(context instanceof Activity)) {
            throw new Exception("Context not is instance of Activity");
        }
    }

    @Override
    protected boolean loadInUiThread() {
        return true;
    }

    @Override
    protected void load() throws Exception {

        // Runs before the pool load so consent, targeting and test mode are already in place for
        // the request; any exception from it ends load.
        setSDKParams();

        // Icon, image and ad-choice icon are prefetched; fillNativeAd copies each one's drawable
        // together with its URL and size.
        NativeAssetsConfig.Builder config = new NativeAssetsConfig.Builder()
            .prefetchIcon(true)
            .prefetchImage(true)
            .prefetchAdChoiceIcon(true);

        nativeAssetsAdCallback = new NativeAssetsAdCallback() {
            @Override
            public void onAdLoaded(@NonNull NativeAssetsAd nativeAssetsAd, @NonNull NativeAssets model) {
                AdClientLog.d("AdClientSDK", "[AVOCARROT] [NATIVE]: onAdLoaded");
                // The model is stored before assets are filled and reported, so renderView's check
                // passes once onReceivedAd fires.
                AvocarrotNativeAdapter.this.customModel = model;
                fillNativeAd(model);
                AvocarrotNativeAdapter.this.abstractNativeAdListener.onReceivedAd(getNativeAd(), true);
            }

            @Override
            public void onAdFailed(@NonNull NativeAssetsAd nativeAssetsAd,
                                   @NonNull ResponseStatus responseStatus) {
                AdClientLog.d("AdClientSDK", "[AVOCARROT] [NATIVE]: onAdFailed: " +
                        (responseStatus != null ? responseStatus.toString() : null));
                // The failure reason sent on is the status's string form, or null when there is no
                // status.
                abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(),
                        (responseStatus != null ? responseStatus.toString() : null));
            }

            @Override
            public void onAdOpened(@NonNull NativeAssetsAd nativeAssetsAd) {
                AdClientLog.d("AdClientSDK", "[AVOCARROT] [NATIVE]: onAdOpened");
                // Both flags are set before onShowedAd so the base class treats Avocarrot's open
                // as the impression and the shown time.
                setShowedMinimalTimeFromSupportNetwork(true);
                setImpressionsSentBySupportNetwork(true);
                abstractNativeAdListener.onShowedAd(getNativeAd());
            }

            @Override
            public void onAdClicked(@NonNull NativeAssetsAd nativeAssetsAd) {
                AdClientLog.d("AdClientSDK", "[AVOCARROT] [NATIVE]: onAdClicked");
                abstractNativeAdListener.onClickedAd(getNativeAd());
            }
        };

        // The returned ad is stored for renderView, registerView, unregisterViews and destroy.
        nativeAssetsAd = NativeAssetsAdPool.load(getContext(), placementId,
                config, nativeAssetsAdCallback);

    }

    /**
     * Order: consent first, then targeting, then test mode.
     */
    private void setSDKParams() throws Exception{
        setConsentStatus();
        // Needs getNativeAd() and its param parser to be non-null; a null here throws out of load.
        AvocarrotTargeting.setUpCustomParams(getContext(), getNativeAd().getParamParser().getTargetingParams());
        setTestMode();
    }

    private void setTestMode() {
        // When test mode is off, neither flag is set, so Avocarrot keeps whatever it had.
        if (AbstractAdClientView.isTestMode()) {
            Avocarrot.setTestMode(AbstractAdClientView.isTestMode());
            Avocarrot.setDebugMode(Configuration.isDebug());
        }
    }

    /**
     * Maps the stored consent status: PERSONALIZED gives true, NON_PERSONALIZED gives false,
     * UNKNOWN outside the EEA gives true, and UNKNOWN in or of unknown location gives false, as
     * does any status not listed.
     */
    private void setConsentStatus() {
        boolean status = false;
        switch (ConsentInformationManager.getInstance(getContext()).getConsentStatus()) {
            case UNKNOWN: status =
                    ConsentInformationManager.getInstance(getContext()).getLocationStatus() ==
                    LocationStatus.NOT_IN_EEA; // If user not is located in Europe
                    // -> hasConsent by default
            break;
            case NON_PERSONALIZED: status = false;
            break;
            case PERSONALIZED: status = true;
            break;
        }
        Avocarrot.hasConsent(status);
    }

    /**
     * Image assets are added only when present, keeping their size and prefetched drawable; title,
     * description and call-to-action are always added, even if null.
     */
    private void fillNativeAd(NativeAssets content) {

        if (content.getIcon() != null) {
            ImageAsset iconImageAsset = new ImageAsset(content.getIcon().getUrl(),
                    content.getIcon().getWidth(), content.getIcon().getHeight());
            iconImageAsset.setDrawable(content.getIcon().getDrawable());
            addImageAsset(AssetType.ICON_IMAGE, iconImageAsset);
        }

        if (content.getImage() != null) {
            ImageAsset imageImageAsset = new ImageAsset(content.getImage().getUrl(),
                    content.getImage().getWidth(), content.getImage().getHeight());
            imageImageAsset.setDrawable(content.getImage().getDrawable());
            addImageAsset(AssetType.MAIN_IMAGE, imageImageAsset);
        }

        // Once an ad choice is present, its icon is assumed non-null; it is stored as the privacy
        // icon image.
        if (content.getAdChoice() != null) {
            ImageAsset adChoiceImageAsset =
                    new ImageAsset(content.getAdChoice().getIcon().getUrl(),
                    content.getAdChoice().getIcon().getWidth(),
                    content.getAdChoice().getIcon().getHeight());
            adChoiceImageAsset.setDrawable(content.getAdChoice().getIcon().getDrawable());
            addImageAsset(AssetType.PRIVACY_ICON_IMAGE, adChoiceImageAsset);
        }

        addTextAsset(AssetType.TITLE_TEXT, content.getTitle());
        addTextAsset(AssetType.DESCRIPTION_TEXT, content.getText());

        addTextAsset(AssetType.CALL_TO_ACTION_TEXT, content.getCallToAction());

        // The rating is added only when present and stored as text through String.valueOf.
        if (content.getRating() != null) {
            addTextAsset(AssetType.RATING, String.valueOf(content.getRating().getValue()));
        }
    }

    @Override
    protected synchronized void renderView(@NonNull View view) throws Exception {
        // Throws before load or after destroy, since either field is then null.
        if (this.nativeAssetsAd == null || this.customModel == null) {
            throw new Exception("[AVOCARROT] Network response destroyed");
        }

        View iconView = getNativeAd().getRenderer().
                getViewByType(view, AdClientNativeAdBinder.ViewType.ICON_VIEW);
        // instanceof is false for null, so a missing view or another view type is left as it is.
        if (iconView != null && iconView instanceof AdClientIconView) {
            ((AdClientIconView) iconView).reset();
        }

        View privacyIconView = getNativeAd().getRenderer().
                getViewByType(view, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW);
        if (privacyIconView != null && privacyIconView instanceof AdClientIconView) {
            ((AdClientIconView) privacyIconView).reset();
        }

        View mediaView = getNativeAd().getRenderer().
                getViewByType(view, AdClientNativeAdBinder.ViewType.MEDIA_VIEW);
        if (mediaView != null && mediaView instanceof AdClientMediaView) {
            AdClientMediaView adClientMediaView = (AdClientMediaView)mediaView;
            // Media content is reset only when there is some, so a recycled layout drops an
            // earlier ad's media.
            if (adClientMediaView.hasContent()) {
                adClientMediaView.resetContent();
            }
        }
    }

    @Override
    protected void registerView(@NonNull View view) {
        // Before load or after destroy, registration is skipped without an error.
        if (this.nativeAssetsAd != null && this.customModel != null) {

            View adChoicesView = getNativeAd().getRenderer().
                    getViewByType(view, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW);
            if (adChoicesView != null) {
                // The privacy flag is set only when the layout has a privacy icon view, and it is
                // true only if the loaded model had an ad choice.
                setSupportNetworkHasPrivacyIcon(this.customModel.getAdChoice() != null);
                this.nativeAssetsAd.registerAdChoiceViewForClick(adChoicesView);
            }

            List<View> clickableViews = getNativeAd().getRenderer().getClickableViews(view);
            // Views are registered for clicks only when the renderer returns a non-empty list.
            if (clickableViews != null && !clickableViews.isEmpty()) {
                this.nativeAssetsAd.registerViewsForClick(
                        getNativeAd().getRenderer().getClickableViews(view));
            }

            // The whole root layout view is registered for impression tracking.
            this.nativeAssetsAd.registerViewForImpression(view);
        }
    }

    @Override
    protected void unregisterViews() {
        // Lets the ad release the views registered in registerView; nothing happens once destroy
        // has run.
        if (this.nativeAssetsAd != null) {
            this.nativeAssetsAd.unregisterViews();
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
        // The callback is detached before the ad is destroyed, so no later callback reaches this
        // adapter; the model is cleared last, so renderView afterwards throws.
        nativeAssetsAdCallback = null;
        if (this.nativeAssetsAd != null) {
            this.nativeAssetsAd.setCallback(null);
            this.nativeAssetsAd.destroy();
            this.nativeAssetsAd = null;
        }
        this.customModel = null;
    }

    @Override
    public boolean isHasOwnMediaViewLogic() {
        return false;
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        // Returns true, so the base class waits for the network's own showed signal, which
        // onAdOpened supplies.
        return true;
    }

}
