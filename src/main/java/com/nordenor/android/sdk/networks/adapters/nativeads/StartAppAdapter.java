/*
 * Adapts a StartApp native ad to the SDK's own native ad model and listener; the constructor
 * accepts only an Activity context. load() asks StartApp for a single ad and, on receipt, stores
 * the first details entry and copies its fields into assets. The shared listener is told about
 * success or failure. Rendering loads the icon and media views. Clicks on the rendered view and
 * impressions are both forwarded to the stored details object and then reported to the listener.
 * destroy() clears the details, so later clicks and impressions do nothing.
 */
package com.nordenor.android.sdk.networks.adapters.nativeads;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.nordenor.android.sdk.nativeads.AbstractNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.nativeads.view.AdClientIconView;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAdapter extends AbstractNativeAdAdapter {

    /**
     * Set by fillNativeAd() and cleared by destroy(); the click and impression handlers do nothing
     * while it is null.
     */
    private NativeAdDetails nativeAdDetails;

    public StartAppAdapter(@NonNull Context context, @NonNull AdClientNativeAd nativeAd) throws Exception {
        super(AdNetworkType.START_APP, context, nativeAd);
        // A non-Activity context, such as an application context, makes construction fail with an
        // exception.
        if (!(context instanceof Activity)) {
            throw new Exception("Context not is instance of Activity");
        }
    }

    @Override
    protected boolean loadInUiThread() {
        return false;
    }

    @Override
    protected void load() throws Exception {
        StartAppNativeAd startAppNativeAd = new StartAppNativeAd(getContext());

        NativeAdPreferences nativeAdPreferences = new NativeAdPreferences();
        // Exactly one ad is requested, which matches onReceiveAd reading only index 0.
        nativeAdPreferences.setAdsNumber(1);

        startAppNativeAd.loadAd(nativeAdPreferences, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // A result of any other Ad type is reported as a failure with a null message, the
                // same as an outright load failure.
                if (ad != null && ad instanceof StartAppNativeAd) {
                    // Only the first entry is used; an empty list would make get(0) throw.
                    NativeAdDetails startAppNativeDetails = ((StartAppNativeAd) ad).getNativeAds().get(0);
                    fillNativeAd(startAppNativeDetails);
                    abstractNativeAdListener.onReceivedAd(getNativeAd(), true);
                } else {
                    abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(), null);
                }
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(), null);
            }
        });
    }

    private void fillNativeAd(NativeAdDetails details) {
        nativeAdDetails = details;
        // The primary image URL becomes the icon, the secondary URL the main image, and the
        // category the subtitle.
        addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(details.getImageUrl(), 0, 0));
        addImageAsset(AssetType.MAIN_IMAGE, new ImageAsset(details.getSecondaryImageUrl(), 0, 0));
        addTextAsset(AssetType.TITLE_TEXT, details.getTitle());
        addTextAsset(AssetType.SUBTITLE_TEXT, details.getCategory());
        addTextAsset(AssetType.DESCRIPTION_TEXT, details.getDescription());
        addTextAsset(AssetType.RATING, String.valueOf(details.getRating()));
        // The call-to-action text is the enum constant's declared name, taken from name(), not a
        // display label.
        addTextAsset(AssetType.CALL_TO_ACTION_TEXT, details.getCampaignAction().name());
    }

    @Override
    protected void pause() {

    }

    @Override
    protected void resume() {

    }

    @Override
    protected synchronized void renderView(@NonNull View view) throws Exception {
        View v = getNativeAd().getRenderer().getViewByType(view, AdClientNativeAdBinder.ViewType.ICON_VIEW);
        if (v != null && v instanceof AdClientIconView) {
            ((AdClientIconView) v).loadIcon();
        }

        v = getNativeAd().getRenderer().getViewByType(view, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW);
        if (v != null && v instanceof AdClientIconView) {
            ((AdClientIconView) v).loadIcon();
        }

        v = getNativeAd().getRenderer().getViewByType(view, AdClientNativeAdBinder.ViewType.MEDIA_VIEW);
        if (v != null && v instanceof AdClientMediaView) {
            AdClientMediaView mv = (AdClientMediaView) v;
            if (mv.isManualLoadRequired()) {
                mv.loadManually();
            }
        }

        // No privacy icon asset is added for this network, so the flag is set to false on every
        // render.
        setSupportNetworkHasPrivacyIcon(false);
    }

    @Override
    protected void registerView(@NonNull View view) {
        // A click first sends the click to StartApp using the view's context and only then reports
        // it to the listener. After destroy() the click is ignored.
        getNativeAd().getRenderer().setOnClickListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nativeAdDetails != null) {
                    nativeAdDetails.sendClick(view.getContext());
                    abstractNativeAdListener.onClickedAd(getNativeAd());
                }
            }
        });
    }

    @Override
    protected void unregisterViews() {

    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }

    @Override
    public boolean isHasOwnMediaViewLogic() {
        return false;
    }

    @Override
    public synchronized void sendImpressionsFromSupportNetwork(@NonNull View view) {
        if (this.nativeAdDetails != null) {
            setImpressionsSentBySupportNetwork(true);
            this.nativeAdDetails.sendImpression(view.getContext());
            abstractNativeAdListener.onShowedAd(getNativeAd());
        }
    }

    @Override
    public void destroy() {
        nativeAdDetails = null;
    }
}
