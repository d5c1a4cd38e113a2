/*
 * Connects In Loco Media native ads to the SDK's native ad flow. load runs off the UI thread.
 * initSDK configures and starts the In Loco SDK with the app key, then an AdRequest carrying the
 * ad unit and targeting params is sent through NativeAdManager. Only the first callback is
 * reported, whether success or error; a successful response is copied into the ad's assets and
 * kept in mNativeAdResponse. The click listener set in registerView and
 * sendImpressionsFromSupportNetwork both act only when that stored response is present, so they do
 * nothing before a response arrives or after destroy clears it.
 */
package com.nordenor.android.sdk.networks.adapters.nativeads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.nordenor.android.sdk.networks.adapters.request.InLocoMediaTargeting;
import com.nordenor.android.sdk.nativeads.AbstractNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.nativeads.view.AdClientIconView;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.AdRequest;
import com.inlocomedia.android.ads.InLocoMedia;
import com.inlocomedia.android.ads.InLocoMediaOptions;
import com.inlocomedia.android.ads.nativeads.NativeAdManager;
import com.inlocomedia.android.ads.nativeads.NativeAdResponse;

public class InLocoMediaNativeAdapter extends AbstractNativeAdAdapter {

    /**
     * Set only on a non-null response in onAdReceived, read by the click listener and the
     * impression sender, and cleared by destroy.
     */
    private NativeAdResponse mNativeAdResponse;
    private String testDevice = "YOUR_TEST_DEVICE_ID";
    /**
     * Latches on the first request callback so that any later onAdReceived or onAdError is
     * ignored; it is never reset, so each adapter reports at most one load result.
     */
    private boolean isReceivedCallback = false;
    private String appId;
    private String adUnitId;

    public InLocoMediaNativeAdapter(@NonNull Context context, @NonNull AdClientNativeAd nativeAd, String appId, String adUnitId) throws Exception {
        super(AdNetworkType.IN_LOCO_MEDIA, context, nativeAd);
        this.appId = appId;
        this.adUnitId = adUnitId;
    }

    @Override
    protected boolean loadInUiThread() {
        return false;
    }

    @Override
    protected void load() throws Exception {
        // initSDK runs on every load, so the SDK options are applied again before each request.
        initSDK();
        AdRequest adRequest = new AdRequest();
        adRequest.setAdUnitId(adUnitId);

        // The targeting parameters parsed for this ad are copied onto the request before it is
        // sent.
        InLocoMediaTargeting.setUpCustomParams(getContext(), getNativeAd().getParamParser().getTargetingParams(), adRequest);

        NativeAdManager.requestAd(getContext(), adRequest, new NativeAdManager.RequestListener() {
            @Override
            public void onAdReceived(NativeAdResponse nativeAdResponse) {
                AdClientLog.d("AdClientSDK", "[IN_LOCO_MEDIA][NATIVE]: onAdReceived");
                if (!isReceivedCallback) {
                    isReceivedCallback = true;

                    if (nativeAdResponse != null) {

                        addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(nativeAdResponse.getIconUrl(), 0, 0));
                        addImageAsset(AssetType.MAIN_IMAGE, new ImageAsset(nativeAdResponse.getMainImageUrl(), 0, 0));

                        addTextAsset(AssetType.TITLE_TEXT, nativeAdResponse.getTitle());
                        addTextAsset(AssetType.SUBTITLE_TEXT, nativeAdResponse.getHighlightText());
                        addTextAsset(AssetType.DESCRIPTION_TEXT, nativeAdResponse.getDescription());
                        // The rating always passes through String.valueOf, so a RATING text is
                        // added even when the rating is zero, unlike in the Flurry adapter.
                        addTextAsset(AssetType.RATING, String.valueOf(nativeAdResponse.getRating()));
                        addTextAsset(AssetType.CALL_TO_ACTION_TEXT, nativeAdResponse.getCallToAction());

                        // The response is stored before onReceivedAd, so the click and impression
                        // handlers can use it as soon as the ad is loaded.
                        mNativeAdResponse = nativeAdResponse;
                        abstractNativeAdListener.onReceivedAd(getNativeAd(), true);
                    } else {
                        // A null response is reported as a failure to receive, with its own
                        // message.
                        abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(), "[IN_LOCO_MEDIA][NATIVE]: Failed to receive ad, empty response");
                    }
                }
            }

            @Override
            public void onAdError(AdError adError) {
                // When adError is null, both the log and the failure message use a fixed text.
                AdClientLog.d("AdClientSDK", "[IN_LOCO_MEDIA][NATIVE]: onAdError " + (adError != null ? adError.toString() : "Failed to receive ad"));
                if (!isReceivedCallback) {
                    isReceivedCallback = true;
                    abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(), adError != null ? adError.toString() : "Failed to receive ad");
                }
            }
        });
    }

    /**
     * Location tracking is turned on both in the options and through InLocoMedia after init. In
     * test mode, logging is also enabled and testDevice is registered as a development device.
     */
    private void initSDK() throws Exception {
        InLocoMediaOptions options = InLocoMediaOptions.getInstance(getContext());
        options.setAdsKey(appId);
        options.setLocationTrackingEnabled(true);

        if (AbstractAdClientView.isTestMode()) {
            options.setLogEnabled(true);
            options.setDevelopmentDevices(new String[]{testDevice});
        }


        InLocoMedia.init(getContext(), options);
        InLocoMedia.setLocationTrackingEnabled(getContext(), true);
    }

    @Override
    protected void renderView(@NonNull View view) throws Exception {

        //fill icon view
        View iconView = getNativeAd().getRenderer().getViewByType(view, AdClientNativeAdBinder.ViewType.ICON_VIEW);

        if (iconView != null && iconView instanceof AdClientIconView) {
            ((AdClientIconView) iconView).loadIcon();
        }

        //fill privacy icon view
        View privacyIconView = getNativeAd().getRenderer().getViewByType(view, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW);

        if (privacyIconView != null && privacyIconView instanceof AdClientIconView) {
            ((AdClientIconView) privacyIconView).loadIcon();
        }

        //fill media view
        View mediaView = getNativeAd().getRenderer().getViewByType(view, AdClientNativeAdBinder.ViewType.MEDIA_VIEW);

        if (mediaView != null && mediaView instanceof AdClientMediaView) {
            AdClientMediaView mv = (AdClientMediaView)mediaView;
            if (mv.isManualLoadRequired()) {
                mv.loadManually();
            }
        }

        // Reports that the network supplies no privacy icon; load adds no privacy icon asset for
        // this network.
        setSupportNetworkHasPrivacyIcon(false);
    }

    @Override
    protected void registerView(@NonNull View view) {
        // Clicks are caught through the renderer. onClickedAd fires only when a response is stored
        // and its performClick returns true.
        getNativeAd().getRenderer().setOnClickListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNativeAdResponse != null && mNativeAdResponse.performClick(v.getContext())) {
                    abstractNativeAdListener.onClickedAd(getNativeAd());
                }
            }
        });
    }

    @Override
    protected void unregisterViews() {

    }

    @Override
    protected void pause() {
        // do nothing
    }

    @Override
    protected void resume() {
        // do nothing
    }

    @Override
    public void destroy() {
        // Clearing the response makes later clicks and impression sends do nothing.
        mNativeAdResponse = null;
    }

    @Override
    public boolean isHasOwnMediaViewLogic() {
        return false;
    }

    /**
     * The sent flag, checked and set inside this synchronized method, makes registerImpression and
     * onShowedAd run at most once across concurrent calls; nothing is sent before a response is
     * stored.
     */
    @Override
    public synchronized void sendImpressionsFromSupportNetwork(@NonNull View view) {
        if (!isImpressionsSentBySupportNetwork() && mNativeAdResponse != null) {
            setImpressionsSentBySupportNetwork(true);
            mNativeAdResponse.registerImpression(view.getContext());
            abstractNativeAdListener.onShowedAd(getNativeAd());
        }
    }

    /**
     * Returns false, unlike Flurry, because no callback in this adapter sets the
     * showed-minimal-time flag.
     */
    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }
}
