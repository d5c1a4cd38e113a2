/*
 * Loads one native ad from AppLovin using an SDK instance keyed by sdkKey, copies its image URLs,
 * texts, optional video URL and click URL into this SDK's assets, and reports the outcome to
 * abstractNativeAdListener. renderView() only resets views and drops any third-party media view;
 * registerView() installs a click listener that opens the ad's target. Impressions are sent by
 * this adapter as a postback to the ad's impression URL, and video start and end are posted from
 * the media callbacks. appLovinNativeAd is set at the end of a fill and cleared by destroy(), and
 * every click and tracking path checks it first.
 */
package com.nordenor.android.sdk.networks.adapters.nativeads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.nativeads.asset.VideoAsset;
import com.nordenor.android.sdk.nativeads.AbstractNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.view.AdClientIconView;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.networks.adapters.applovin.AppLovinSdkListener;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.List;

public class AppLovinNativeAdAdapter extends AbstractNativeAdAdapter {

    private String sdkKey;
    private AppLovinSdk appLovinSdk;
    private AppLovinNativeAd appLovinNativeAd;
    /**
     * Blocks a second impression postback while one is in flight; both postback callbacks clear
     * it.
     */
    private boolean isSendingImpression = false;

    public AppLovinNativeAdAdapter(Context context,
            AdClientNativeAd nativeAd, String sdkKey) throws Exception {

        super(AdNetworkType.APPLOVIN, context, nativeAd);
        this.sdkKey = sdkKey;
    }

    @Override
    protected boolean loadInUiThread() {
        return false;
    }

    @Override
    protected void load() throws Exception {

        appLovinSdk = AppLovinSdk.getInstance(
                sdkKey,
                new AppLovinSdkListener(getContext()),
                getContext());

        // Exactly one ad is requested.
        appLovinSdk.getNativeAdService().loadNativeAds(1, new AppLovinNativeAdLoadListener() {

            public void onNativeAdsLoaded(List list) {

                // Only the first element is used; a null list, an empty list or an element of
                // another type is reported as "No ads".
                if(list!=null && list.size()>0 && list.get(0) instanceof AppLovinNativeAd){
                    AppLovinNativeAd appLovinNativeAd = (AppLovinNativeAd) list.get(0);

                    // A failure while filling assets is reported as "Error filling ad" instead of
                    // propagating out of the callback.
                    try {
                        fillNativeAdContent(appLovinNativeAd);
                        abstractNativeAdListener.onReceivedAd(getNativeAd(), true);

                        AdClientLog.d("AdClientSDK", "[APPLOVIN] [NATIVE]: onNativeAdsLoaded");
                    } catch (Exception e) {
                        AdClientLog.d("AdClientSDK", "[APPLOVIN] [NATIVE]: onNativeAdsFailedToLoad");
                        abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(), "Error filling ad");
                    }
                } else {
                    AdClientLog.d("AdClientSDK", "[APPLOVIN] [NATIVE]: onNativeAdsFailedToLoad");
                    abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(), "No ads");
                }
            }

            public void onNativeAdsFailedToLoad(int i) {
                AdClientLog.d("AdClientSDK", "[APPLOVIN] [NATIVE]: onNativeAdsFailedToLoad");
                abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(), "No ads");
            }
        });
    }

    /**
     * The icon and main image are added without checks, with size 0. The video asset is added only
     * for a non-empty URL. The ad is stored last, so click and tracking code only see it once
     * every asset was added without an exception.
     */
    private void fillNativeAdContent(AppLovinNativeAd appLovinNativeAd) throws Exception {

        addImageAsset(
                AssetType.ICON_IMAGE,
                new ImageAsset(appLovinNativeAd.getIconUrl(), 0, 0));

        addImageAsset(
                AssetType.MAIN_IMAGE,
                new ImageAsset(appLovinNativeAd.getImageUrl(), 0, 0));

        addTextAsset(AssetType.TITLE_TEXT, appLovinNativeAd.getTitle());
        addTextAsset(AssetType.SUBTITLE_TEXT, appLovinNativeAd.getCaptionText());
        addTextAsset(AssetType.DESCRIPTION_TEXT, appLovinNativeAd.getDescriptionText());
        addTextAsset(AssetType.RATING, String.valueOf(appLovinNativeAd.getStarRating()));
        addTextAsset(AssetType.CALL_TO_ACTION_TEXT, appLovinNativeAd.getCtaText());

        if(!TextUtils.isEmpty(appLovinNativeAd.getVideoUrl())){
            addVideoAsset(new VideoAsset(appLovinNativeAd.getVideoUrl(), 0, 0));
        }

        setClickUrl(appLovinNativeAd.getClickUrl());

        this.appLovinNativeAd = appLovinNativeAd;
    }

    /**
     * No network view wraps the layout here; this only resets the icons and removes any
     * third-party media view.
     */
    @Override
    protected synchronized void renderView(@NonNull View adView) throws Exception {

        View iconView = getNativeAd().getRenderer().getViewByType(
                adView,
                AdClientNativeAdBinder.ViewType.ICON_VIEW);
        if(iconView!=null && iconView instanceof AdClientIconView)
        {
            ((AdClientIconView) iconView).reset();
        }

        View privacyIconView = getNativeAd().getRenderer().getViewByType(
                adView,
                AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW);
        if(privacyIconView!=null && privacyIconView instanceof AdClientIconView)
        {
            ((AdClientIconView) privacyIconView).reset();
        }

        View mediaViewView = getNativeAd().getRenderer().getViewByType(
                adView,
                AdClientNativeAdBinder.ViewType.MEDIA_VIEW);

        if(mediaViewView!=null && mediaViewView instanceof AdClientMediaView){

            AdClientMediaView mv = (AdClientMediaView) mediaViewView;
            if(mv.hasThirdPartyMediaView()){
                mv.removeThirdPartyMediaView();
            }
        }

        // Marks that the network supplies no privacy icon, on every render.
        setSupportNetworkHasPrivacyIcon(false);
    }

    @Override
    protected void registerView(@NonNull View adView) {

        // The listener does nothing before a load completes or after destroy(); otherwise it opens
        // the click target and reports a click.
        getNativeAd().getRenderer().setOnClickListener(adView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(appLovinSdk!=null && appLovinNativeAd !=null){
                    appLovinNativeAd.launchClickTarget(adView.getContext());
                    abstractNativeAdListener.onClickedAd(getNativeAd());
                }
            }
        });
    }

    @Override
    protected void unregisterViews() {

    }

    @Override
    public synchronized void sendImpressionsFromSupportNetwork(@NonNull View adView) {
        // A postback goes out only when the ad is loaded, none is in flight and no impression has
        // been recorded yet.
        if(appLovinSdk!=null && appLovinNativeAd !=null && !isSendingImpression && !isImpressionsSentBySupportNetwork()){
            isSendingImpression = true;

            AppLovinPostbackListener listener = new AppLovinPostbackListener() {
                public void onPostbackSuccess(String url) {
                    AdClientLog.d("AdClientSDK", "[APPLOVIN] [NATIVE]: onPostbackSuccess");
                    // Only a successful postback to the impression URL records the impression, and
                    // it is reported once; none once destroy() has dropped the ad.
                    if (appLovinNativeAd != null && appLovinNativeAd.getImpressionTrackingUrl().equals(url)
                            && !isImpressionsSentBySupportNetwork()) {
                        setImpressionsSentBySupportNetwork(true);
                        abstractNativeAdListener.onShowedAd(getNativeAd());
                    }
                    isSendingImpression = false;
                }

                public void onPostbackFailure(String url, int errorCode) {
                    AdClientLog.d("AdClientSDK", "[APPLOVIN] [NATIVE]: onPostbackFailure");
                    if (appLovinNativeAd != null && appLovinNativeAd.getImpressionTrackingUrl().equals(url)) {
                        // A failed postback leaves the impression unrecorded, so a later call can
                        // send it again.
                        setImpressionsSentBySupportNetwork(false);
                    }
                    isSendingImpression = false;
                }
            };

            // The postback is dispatched asynchronously; the listener above handles the result.
            appLovinSdk.getPostbackService().dispatchPostbackAsync(
                    appLovinNativeAd.getImpressionTrackingUrl(),
                    listener);
        }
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
    protected void resume() {}

    @Override
    protected void pause() {}

    @Override
    public void destroy() {
        if(appLovinNativeAd !=null){
            appLovinNativeAd = null;
        }
    }

    @Override
    public void onMediaStarted(boolean firstStart, int position) {

        // The base class is notified before the start postback is sent.
        super.onMediaStarted(firstStart, position);

        if(appLovinSdk!=null && appLovinNativeAd !=null){
            // The start postback is sent without a listener, so its result is ignored.
            appLovinSdk.getPostbackService().dispatchPostbackAsync(
                    appLovinNativeAd.getVideoStartTrackingUrl(),
                    null);
        }
    }

    @Override
    public void onMediaStopped(boolean firstStart, int position) {

        super.onMediaStopped(firstStart, position);

        if(appLovinSdk!=null && appLovinNativeAd !=null){
            // The end URL is built from the stop position and the first-start flag.
            appLovinSdk.getPostbackService().dispatchPostbackAsync(
                    appLovinNativeAd.getVideoEndTrackingUrl(position, firstStart),
                    null);
        }
    }
}
