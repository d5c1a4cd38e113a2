/*
 * Wraps a Mintegral native ad in the SDK's AbstractNativeAdAdapter. load() builds a listener,
 * initializes Mintegral, preloads and then loads one campaign through an MtgNativeHandler. The
 * first load callback copies the campaign's fields into text and image assets, keeps the campaign
 * in mCampaign and reports success or failure. renderView then uses that campaign to reset icon
 * views and to install or remove a MobvistaMediaView for video campaigns, and registerView hands
 * the clickable views and the campaign to the handler. destroy releases the handler and media view
 * and clears the campaign, after which renderView throws and register and unregister do nothing.
 */
package com.nordenor.android.sdk.networks.adapters.nativeads;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nordenor.android.sdk.networks.adapters.MintegralInitializer;
import com.nordenor.android.sdk.nativeads.AbstractNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.MediaLifecycleHandler;
import com.nordenor.android.sdk.nativeads.NativeAdMediaControllerCallback;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.nativeads.view.AdClientIconView;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.Frame;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.mintegral.msdk.out.NativeListener;
import com.mintegral.msdk.out.OnMTGMediaViewListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mobvista native ad adapter
 */
public class MobvistaNativeAdapter extends AbstractNativeAdAdapter {
    /**
     * Set by the first onAdLoaded or onAdLoadError; after that, both callbacks return early, so
     * the listener gets one receive-or-fail result per adapter. Nothing in this class resets it.
     */
    private boolean isReceivedCallback = false;
    private NativeListener.NativeAdListener nativeAdListener;
    /**
     * Created or reused by renderView only for campaigns with video content, and destroyed and
     * cleared in destroy().
     */
    private MobvistaMediaView mobvistaMediaView = null;

    /**
     * Created in load() only when Mintegral initialization has completed; null before that and
     * after destroy().
     */
    private MtgNativeHandler nativeHandle;
    /**
     * First campaign of a successful load. renderView, registerView and unregisterViews all need
     * both this and nativeHandle to be non-null.
     */
    private Campaign mCampaign;

    private String applicationId;
    private String apiKey;
    private String adUnitId;

    /**
     * super() runs before the Activity check, so a non-Activity context fails construction only
     * after the base constructor has already run.
     */
    public MobvistaNativeAdapter(@NonNull Context context,
                                 @NonNull AdClientNativeAd adClientNativeAd,
                                 String applicationId, String apiKey, String adUnitId) throws Exception {
        super(AdNetworkType.MOBVISTA, context, adClientNativeAd);
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.adUnitId = adUnitId;
        if (!(context instanceof Activity)) {
            throw new Exception("Context not is instance of Activity");
        }
    }

    /**
     * Returning true asks the base class to run load() on the UI thread for this adapter.
     */
    @Override
    protected boolean loadInUiThread() {
        return true;
    }

    @Override
    protected void load() throws Exception {
        // The listener is built before the handler exists, so it is ready to attach before load()
        // is called.
        nativeAdListener = new NativeListener.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> campaigns, int i) {
                AdClientLog.d("AdClientSDK", "[MOBVISTA] [NATIVE]: onAdLoaded");
                // Only the first load result is reported.
                if (isReceivedCallback) {
                    return;
                }
                isReceivedCallback = true;

                // Only the first campaign is used, which fits the ad_num of 1 requested below; a
                // null or empty list is reported as a failure.
                if (campaigns != null && campaigns.size() > 0) {
                    AdClientLog.d("AdClientSDK", "[MOBVISTA] [NATIVE] onAdLoaded : campaigns.size() = " + campaigns.size());
                    // Assets are filled and the campaign stored before onReceivedAd, so the
                    // listener sees a complete ad.
                    fillNativeAd(campaigns.get(0));

                    mCampaign = campaigns.get(0);

                    abstractNativeAdListener.onReceivedAd(getNativeAd(), true);
                } else {
                    AdClientLog.d("AdClientSDK", "[MOBVISTA]  [NATIVE]onAdLoaded: No campaign...");

                    abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(), "No campaign...");
                }
            }

            @Override
            public void onAdLoadError(String message) {
                AdClientLog.d("AdClientSDK", "[MOBVISTA] [NATIVE] onAdLoadError message = " + message);

                // Only the first load result is reported.
                if (isReceivedCallback) {
                    return;
                }
                isReceivedCallback = true;

                abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(), message);
            }

            // Clicks are not gated by isReceivedCallback; every click is forwarded.
            @Override
            public void onAdClick(Campaign campaign) {
                AdClientLog.d("AdClientSDK", "[MOBVISTA] [NATIVE] onAdClick");
                abstractNativeAdListener.onClickedAd(getNativeAd());
            }

            @Override
            public void onAdFramesLoaded(List<Frame> list) {
                AdClientLog.d("AdClientSDK", "[MOBVISTA] [NATIVE] onAdFramesLoaded");
            }

            // Both support-network flags are set before onShowedAd, so the impression and
            // showed-minimal-time come from Mintegral, as
            // waitForShowedMinimalTimeFromSupportNetwork() declares. Each call reports again.
            @Override
            public void onLoggingImpression(int adsourceType) {
                AdClientLog.d("AdClientSDK", "[MOBVISTA] [NATIVE] onLoggingImpression: adsourceType = " + adsourceType);

                setShowedMinimalTimeFromSupportNetwork(true);
                setImpressionsSentBySupportNetwork(true);

                abstractNativeAdListener.onShowedAd(getNativeAd());
            }
        };

        // If initialization has not completed right after this call, the load fails at once, with
        // the SDK status in the message, instead of waiting.
        MintegralInitializer.initialize(getContext(), applicationId, apiKey);
        if (MintegralInitializer.isInitializationCompleted()) {
            // The preload asks for one ad for this unit, with video support and without preloading
            // images.
            Map<String, Object> preloadMap = new HashMap<>();
            preloadMap.put("layout_type", 0);
            preloadMap.put("unit_id", adUnitId);
            preloadMap.put("isPreloadImg", false);
            preloadMap.put("videoSupport", true);
            preloadMap.put("ad_num", 1);

            MIntegralSDKFactory.getMIntegralSDK().preload(preloadMap);

            // The handler's own properties for the unit are fetched and ad_num is set to 1 again
            // before the handler is built.
            Map<String, Object> properties = MtgNativeHandler.getNativeProperties(adUnitId);
            properties.put("ad_num", 1);

            nativeHandle = new MtgNativeHandler(properties, getContext());
            // The listener is attached before load() so that no load callback is missed.
            nativeHandle.setAdListener(nativeAdListener);
            nativeHandle.load();
        } else {
            abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(),
                    "[Mintegral] Initialization not completed, current status: "
                            + String.valueOf(MIntegralSDKFactory.getMIntegralSDK().getStatus()));
        }
    }

    /**
     * Campaigns give only URLs, so both image assets get 0 for width and height. The rating is
     * turned into its decimal text, for example 4.5 becomes "4.5".
     */
    private void fillNativeAd(Campaign campaign) {
        addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(campaign.getIconUrl(), 0, 0));
        addImageAsset(AssetType.MAIN_IMAGE, new ImageAsset(campaign.getImageUrl(), 0, 0));

        addTextAsset(AssetType.TITLE_TEXT, campaign.getAppName());
        addTextAsset(AssetType.DESCRIPTION_TEXT, campaign.getAppDesc());
        addTextAsset(AssetType.RATING, String.valueOf(campaign.getRating()));
        addTextAsset(AssetType.CALL_TO_ACTION_TEXT, campaign.getAdCall());
    }

    /**
     * Synchronized, and throws when the ad was never loaded or has been destroyed, since both the
     * handler and the campaign are needed below.
     */
    @Override
    protected synchronized void renderView(@NonNull View view) throws Exception {
        if (nativeHandle == null || mCampaign == null) {
            throw new Exception("[MOBVISTA] Network response destroyed");
        }

        // Video is assumed only when the campaign is a CampaignEx with a non-empty encoded video
        // URL; any other campaign is treated as image-only.
        final boolean hasVideoContent = (mCampaign instanceof CampaignEx) &&
                !TextUtils.isEmpty((((CampaignEx) mCampaign).getVideoUrlEncode()));

        // reset() is called only on icon and privacy-icon views that are AdClientIconView
        // instances; other view types are left as they are.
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

        View videoView = getNativeAd().getRenderer().getViewByType(
                view, AdClientNativeAdBinder.ViewType.MEDIA_VIEW);

        // For video, an MTGMediaView already in the media view is reused and any other third-party
        // view is removed; for non-video campaigns, the third-party view is removed.
        if (videoView != null && videoView instanceof AdClientMediaView) {
            AdClientMediaView adClientMediaView = (AdClientMediaView) videoView;
            if (hasVideoContent) {
                if (adClientMediaView.hasThirdPartyMediaView()) {
                    if (adClientMediaView.getThirdPartyMediaView() instanceof MTGMediaView) {
                        mobvistaMediaView = (MobvistaMediaView) adClientMediaView.getThirdPartyMediaView();
                    } else {
                        adClientMediaView.removeThirdPartyMediaView();
                    }
                }

                // A new view is created only while the field is still null; it copies the
                // AdClientMediaView's layout params and is installed as its third-party view.
                if (mobvistaMediaView == null) {
                    mobvistaMediaView = new MobvistaMediaView(view.getContext());
                    ViewGroup.LayoutParams layoutParams = adClientMediaView.getLayoutParams();
                    mobvistaMediaView.setLayoutParams(layoutParams);
                    adClientMediaView.setUpThirdPartyMediaView(mobvistaMediaView);
                }

                // Looping is disabled and fullscreen is allowed. The fullscreen callbacks below
                // fetch the media controller callback at event time and skip it when it is null.
                mobvistaMediaView.setAllowLoopPlay(false);
                mobvistaMediaView.setIsAllowFullScreen(true);

                mobvistaMediaView.setNativeAd(mCampaign);
                mobvistaMediaView.setOnMediaViewListener(new OnMTGMediaViewListener() {
                    @Override
                    public void onEnterFullscreen() {
                        AdClientLog.d("AdClientSDK", "[MobVista]: onEnterFullscreen");
                        NativeAdMediaControllerCallback callback = getNativeAdMediaControllerCallback();
                        if (callback != null) {
                            callback.onEnterFullscreen();
                        }
                    }

                    @Override
                    public void onExitFullscreen() {
                        AdClientLog.d("AdClientSDK", "[MobVista]: onExitFullscreen");
                        NativeAdMediaControllerCallback callback = getNativeAdMediaControllerCallback();
                        if (callback != null) {
                            callback.onExitFullscreen();
                        }
                    }

                    // Redirection and video-click events are only logged; clicks reach the
                    // listener through onAdClick.
                    @Override
                    public void onStartRedirection(Campaign campaign, String s) {
                        AdClientLog.d("AdClientSDK", "[MobVista]: onStartRedirection");
                    }

                    @Override
                    public void onFinishRedirection(Campaign campaign, String s) {
                        AdClientLog.d("AdClientSDK", "[MobVista]: onFinishRedirection");
                    }

                    @Override
                    public void onRedirectionFailed(Campaign campaign, String s) {
                        AdClientLog.d("AdClientSDK", "[MobVista]: onRedirectionFailed");
                    }

                    @Override
                    public void onVideoAdClicked(Campaign campaign) {
                        AdClientLog.d("AdClientSDK", "[MobVista]: onVideoAdClicked");
                    }
                });
            } else {
                adClientMediaView.removeThirdPartyMediaView();
            }
        }

        // Runs on every render that gets past the null check at the top, whether or not there is
        // video.
        setSupportNetworkHasPrivacyIcon(false);
    }

    /**
     * Passes the renderer's clickable views when there are any; otherwise the whole ad view is
     * registered with the campaign.
     */
    @Override
    protected void registerView(@NonNull View view) {
        if (nativeHandle != null && mCampaign != null) {
            List<View> registeredClickableViews = getNativeAd().getRenderer().getClickableViews(view);
            if (registeredClickableViews != null && !registeredClickableViews.isEmpty()) {
                nativeHandle.registerView(view, registeredClickableViews, mCampaign);
            } else {
                nativeHandle.registerView(view, mCampaign);
            }
        }
    }

    /**
     * Unregisters getAdView(), not the view given to registerView, and does nothing if the
     * handler, campaign or ad view is null.
     */
    @Override
    protected void unregisterViews() {
        if (nativeHandle != null && mCampaign != null && getAdView() != null) {
            nativeHandle.unregisterView(getAdView(), mCampaign);
        }
    }

    /**
     * No pausing is done here; MobvistaMediaView's own pause() is also empty.
     */
    @Override
    protected void pause() {

    }

    @Override
    protected void resume() {

    }

    /**
     * The listener is detached before release() so the handler does not call back into this
     * adapter during teardown. Afterwards renderView throws and registerView does nothing.
     */
    @Override
    public void destroy() {
        nativeAdListener = null;
        if (nativeHandle != null) {
            nativeHandle.setAdListener(null);
            nativeHandle.release();
            nativeHandle = null;
        }
        if (mobvistaMediaView != null) {
            mobvistaMediaView.destroy();
            mobvistaMediaView = null;
        }
        mCampaign = null;
    }

    /**
     * True because renderView installs and removes the media view itself.
     */
    @Override
    public boolean isHasOwnMediaViewLogic() {
        return true;
    }

    /**
     * True because onLoggingImpression sets the showed-minimal-time flag.
     */
    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return true;
    }

    /**
     * Playback events go to the media controller callback captured at construction; if that
     * callback is null then, the events are only logged.
     */
    private class MobvistaMediaView extends MTGMediaView implements MediaLifecycleHandler {
        NativeAdMediaControllerCallback callback;

        public MobvistaMediaView(Context context) {
            super(context);
            callback = getNativeAdMediaControllerCallback();
        }

        public void resume() {

        }

        public void pause() {

        }

        /**
         * destroy() and destory() both end in the superclass teardown.
         */
        @Override
        public void destroy() {
            destory();
        }

        @Override
        public void destory() {
            super.destory();
        }

        /**
         * Each playback override calls super first so the player's own handling runs before the
         * event is forwarded.
         */
        @Override
        public void onPlayStarted(int i) {
            super.onPlayStarted(i);
            AdClientLog.d("AdClientSDK", "[MobVista]: onPlayStarted");
            if (callback != null) {
                callback.onVideoStart();
            }
        }

        @Override
        public void onPlayCompleted() {
            super.onPlayCompleted();
            AdClientLog.d("AdClientSDK", "[MobVista]: onPlayCompleted");
            if (callback != null) {
                callback.onVideoCompleted();
            }
        }

        /**
         * A playback error and a data-source error (below) both map to onVideoError.
         */
        @Override
        public void onPlayError(String s) {
            super.onPlayError(s);
            AdClientLog.d("AdClientSDK", "[MobVista]: onPlayError");
            if (callback != null) {
                callback.onVideoError();
            }
        }

        /**
         * Progress and buffering events are only logged and not forwarded.
         */
        @Override
        public void onPlayProgress(int i, int i1) {
            super.onPlayProgress(i, i1);
            AdClientLog.d("AdClientSDK", "[MobVista]: onPlayProgress");
        }

        @Override
        public void OnBufferingStart(String s) {
            super.OnBufferingStart(s);
            AdClientLog.d("AdClientSDK", "[MobVista]: OnBufferingStar");
        }

        @Override
        public void OnBufferingEnd() {
            super.OnBufferingEnd();
            AdClientLog.d("AdClientSDK", "[MobVista]: OnBufferingEnd");
        }

        @Override
        public void onPlaySetDataSourceError(String s) {
            super.onPlaySetDataSourceError(s);
            AdClientLog.d("AdClientSDK", "[MobVista]: onPlaySetDataSourceError");
            if (callback != null) {
                callback.onVideoError();
            }
        }
    }
}
