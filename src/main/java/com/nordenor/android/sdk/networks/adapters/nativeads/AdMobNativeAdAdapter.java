/*
 * Loads one native ad through the Google Mobile Ads SDK, copies its icon, images, texts and star
 * rating into this SDK's asset slots, and reports load, failure and click to
 * abstractNativeAdListener. load() builds muted-video options and a request, adding targeting only
 * when AdsEnabledChecker allows it. The loaded callback stores adMobUnifiedNativeAd, which
 * renderView() needs and which destroy() clears. renderView() wraps the publisher's layout in a
 * UnifiedNativeAdView, binds the publisher's views to it, and for video ads places an AdMob
 * MediaView inside the AdClientMediaView and forwards playback events. destroy() tears down that
 * wrapper for video ads and then destroys the ad.
 */
package com.nordenor.android.sdk.networks.adapters.nativeads;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdRenderer;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.nativeads.AbstractNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.view.AdClientIconView;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.nativeads.MediaLifecycleHandler;
import com.nordenor.android.sdk.nativeads.NativeAdMediaControllerCallback;
import com.nordenor.android.sdk.networks.adapters.request.AdMobTargeting;
import com.nordenor.android.sdk.networks.adapters.AdNetworkInitializer;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.lang.ref.WeakReference;

public class AdMobNativeAdAdapter extends AbstractNativeAdAdapter {

    private String applicationId;
    private String adUnitId;
    /**
     * Set only in the loaded callback; it is null before a load completes and after destroy(), and
     * renderView() throws in that state.
     */
    private UnifiedNativeAd adMobUnifiedNativeAd;
    /**
     * Read from the ad on each render; destroy() checks it to decide whether the wrapper view
     * needs tearing down.
     */
    private VideoController videoController;

    /**
     * Points at the wrapper from the latest render only, so destroy() can detach and destroy it
     * without holding the view hierarchy alive.
     */
    private WeakReference<UnifiedNativeAdView> adMobUnifiedViewWeakReference;


    public AdMobNativeAdAdapter(Context context,
            AdClientNativeAd nativeAd, String applicationId, String adUnitId) throws Exception {

        super(AdNetworkType.AD_MOB, context, nativeAd);

        this.applicationId = applicationId;
        this.adUnitId = adUnitId;
    }

    @Override
    protected boolean loadInUiThread() {
        return false;
    }

    @Override
    protected void load() throws Exception {

        // The network is initialized with the application id before the loader is built.
        AdNetworkInitializer.initialize(getContext(), applicationId);

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        // The SDK is asked for image URLs; the loaded callback reads each image's URI and copies a
        // drawable only when one is present.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setReturnUrlsForImageAssets(true)
                .setVideoOptions(videoOptions)
                .build();

        AdLoader adLoader = new AdLoader.Builder(getContext(), adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        // The icon is optional and is added only when present, with width and
                        // height passed as 0.
                        if (unifiedNativeAd.getIcon() != null) {
                            ImageAsset imageAsset = new ImageAsset(unifiedNativeAd.getIcon().getUri()
                                    .toString(), 0, 0);

                            if (unifiedNativeAd.getIcon().getDrawable() != null) {
                                imageAsset.setDrawable(unifiedNativeAd.getIcon().getDrawable());
                            }
                            addImageAsset(AssetType.ICON_IMAGE, imageAsset);
                        }

                        // Each non-null image becomes its own MAIN_IMAGE asset in list order, so
                        // an ad with three images adds three assets.
                        if (unifiedNativeAd.getImages() != null
                                && unifiedNativeAd.getImages().size() > 0) {
                            for (NativeAd.Image image : unifiedNativeAd.getImages()) {
                                if (image != null) {
                                    ImageAsset imageAsset = new ImageAsset(image.getUri().toString(),
                                            0, 0);

                                    if (image.getDrawable() != null) {
                                        imageAsset.setDrawable(
                                                image.getDrawable());
                                    }

                                    addImageAsset(AssetType.MAIN_IMAGE, imageAsset);
                                }
                            }
                        }

                        // Each text asset is added only when the network supplied it.
                        if (unifiedNativeAd.getHeadline() != null) {
                            addTextAsset(AssetType.TITLE_TEXT, unifiedNativeAd.getHeadline());
                        }

                        if (unifiedNativeAd.getBody() != null) {
                            addTextAsset(AssetType.DESCRIPTION_TEXT, unifiedNativeAd.getBody());
                        }

                        if (unifiedNativeAd.getCallToAction() != null) {
                            addTextAsset(
                                    AssetType.CALL_TO_ACTION_TEXT, unifiedNativeAd.getCallToAction());
                        }

                        // The rating is turned into text with String.valueOf, so a rating of 4.5
                        // becomes "4.5".
                        if (unifiedNativeAd.getStarRating() != null) {
                            addTextAsset(
                                    AssetType.RATING, String.valueOf(
                                            unifiedNativeAd.getStarRating()));
                        }

                        // The ad is stored before the listener is told, so code reacting to
                        // onReceivedAd can already render it.
                        adMobUnifiedNativeAd = unifiedNativeAd;
                        abstractNativeAdListener.onReceivedAd(getNativeAd(), true);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        AdClientLog.d("AdClientSDK", "[AD_MOB] [NATIVE]: onAdClosed");
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        AdClientLog.d("AdClientSDK", "[AD_MOB] [NATIVE]: onAdFailedToLoad: " + i);
                        // The numeric code becomes the failure message; code 3 gives "Error code:
                        // 3".
                        abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(), "Error code: " + i);
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                        AdClientLog.d("AdClientSDK", "[AD_MOB] [NATIVE]: onAdLeftApplication");
                        abstractNativeAdListener.onClickedAd(getNativeAd());
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        AdClientLog.d("AdClientSDK", "[AD_MOB] [NATIVE]: onAdOpened");
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        AdClientLog.d("AdClientSDK", "[AD_MOB] [NATIVE]: onAdLoaded");
                    }

                })
                .withNativeAdOptions(adOptions)
                .build();

        // The request starts without targeting; parameters and location are appended only when ads
        // are enabled for this context.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        if(com.nordenor.android.sdk.managers.AdsEnabledChecker.isEnabled(getContext())){

            // Location comes from the ad's location watcher when it has one, otherwise null is
            // passed to the targeting helper.
            Location location = null;
            if(getNativeAd().getLocationWatcher()!=null){
                location = getNativeAd().getLocationWatcher().getLocation();
            }

            adRequestBuilder = AdMobTargeting.appendTargetParamsToRequestBuilder(
                    getNativeAd().getParamParser().getTargetingParams(), location, adRequestBuilder);
        }

        // Loading is asynchronous; the result arrives through the listeners registered above.
        adLoader.loadAd(adRequestBuilder.build());
    }

    /**
     * Requires a loaded ad, or throws. A new wrapper is built and inserted into adView on every
     * call, replacing the weak reference, so destroy() only reaches the latest wrapper.
     */
    @Override
    protected synchronized void renderView(@NonNull View adView) throws Exception {
        if(adMobUnifiedNativeAd==null){
            throw new Exception("[AD_MOB] Network response destroyed");
        }

        UnifiedNativeAdView unifiedNativeAdView = new UnifiedNativeAdView(adView.getContext());
        AdClientNativeAdRenderer.insertAdNetworkAdView(adView, unifiedNativeAdView, true);
        adMobUnifiedViewWeakReference = new WeakReference<>(unifiedNativeAdView);

        videoController = adMobUnifiedNativeAd.getVideoController();

        // This flag decides whether the media slot gets an AdMob MediaView or is used as a plain
        // image view.
        boolean isVideoContent = videoController != null && videoController.hasVideoContent();

        // The icon and privacy icon views are reset before AdMob binds to them.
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

        // Stays null unless the ad has video and the bound media view is an AdClientMediaView.
        AdMobMediaView newMediaView = null;

        View mediaViewView = getNativeAd().getRenderer().getViewByType(
                adView,
                AdClientNativeAdBinder.ViewType.MEDIA_VIEW);

        if(mediaViewView!=null && mediaViewView instanceof AdClientMediaView){

            AdClientMediaView adClientMediaView = (AdClientMediaView) mediaViewView;

            if(isVideoContent)
            {
                // reuse an AdMob media view left from an earlier render, drop any other one
                if(adClientMediaView.hasThirdPartyMediaView()){

                    if(adClientMediaView.getThirdPartyMediaView() instanceof AdMobMediaView)
                    {
                        newMediaView = (AdMobMediaView) adClientMediaView.getThirdPartyMediaView();
                    }else {
                        adClientMediaView.removeThirdPartyMediaView();
                    }
                }

                // A new AdMob media view takes the host's layout params, so it fills the same
                // space.
                if(newMediaView==null){

                    newMediaView = new AdMobMediaView(adView.getContext());
                    ViewGroup.LayoutParams params = adClientMediaView.getLayoutParams();
                    newMediaView.setLayoutParams(params);

                    adClientMediaView.setUpThirdPartyMediaView(newMediaView);
                }

                // Playback events are forwarded through the shared callbacks on every video
                // render.
                videoController.setVideoLifecycleCallbacks(videoLifecycleCallbacks);

            } else {
                // For a non-video ad any third-party media view is removed, so the slot shows the
                // image.
                if(adClientMediaView.hasThirdPartyMediaView()){
                    adClientMediaView.removeThirdPartyMediaView();
                }
            }
        }

        // Passing null here leaves AdMob without a media view for non-video ads.
        unifiedNativeAdView.setMediaView(newMediaView);

        unifiedNativeAdView.setIconView(iconView);
        // With no AdMob media view, the publisher's media view is bound as the image view instead.
        if(newMediaView==null){
            unifiedNativeAdView.setImageView(mediaViewView);
        }

        unifiedNativeAdView.setHeadlineView(getNativeAd().getRenderer().getViewByType(
                adView,
                AdClientNativeAdBinder.ViewType.TITLE_TEXT_VIEW));

        unifiedNativeAdView.setBodyView(getNativeAd().getRenderer().getViewByType(
                adView,
                AdClientNativeAdBinder.ViewType.DESCRIPTION_TEXT_VIEW));

        unifiedNativeAdView.setCallToActionView(getNativeAd().getRenderer().getViewByType(
                adView,
                AdClientNativeAdBinder.ViewType.CALL_TO_ACTION_VIEW));

        unifiedNativeAdView.setStarRatingView(getNativeAd().getRenderer().getViewByType(
                adView,
                AdClientNativeAdBinder.ViewType.RATING_VIEW));

        // The ad is attached last, after every asset view is assigned, so it binds to the full
        // set.
        unifiedNativeAdView.setNativeAd(adMobUnifiedNativeAd);
    }

    @Override
    protected void registerView(@NonNull View adView) {

    }

    @Override
    protected void unregisterViews() {

    }

    @Override
    protected boolean isHasSupportNetworkPrivacyIcon() {
        return true;
    }

    @Override
    public boolean isImpressionsSentBySupportNetwork() {
        // Returns true, so impressions count as recorded by AdMob.
        return true;
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }

    @Override
    public boolean isHasOwnMediaViewLogic() {
        // Returns true because renderView() supplies AdMob's own media view for video.
        return true;
    }

    @Override
    protected void resume() {}

    @Override
    protected void pause() {}

    @Override
    public void destroy() {
        if(adMobUnifiedNativeAd !=null){

            if(videoController!= null && videoController.hasVideoContent()){

                if(adMobUnifiedViewWeakReference!=null && adMobUnifiedViewWeakReference.get()!=null)
                {
                    adMobUnifiedViewWeakReference.get().setMediaView(null);
                    adMobUnifiedViewWeakReference.get().destroy();

                    adMobUnifiedViewWeakReference.clear();
                }
            }

            videoController = null;

            adMobUnifiedNativeAd.destroy();
            adMobUnifiedNativeAd = null;
        }
    }

    /**
     * One callback object is shared by every render of this adapter.
     */
    private VideoController.VideoLifecycleCallbacks videoLifecycleCallbacks
            = new VideoController.VideoLifecycleCallbacks() {

        // Captured once, when the adapter is constructed; every event is forwarded to that
        // captured value and dropped when it is null.
        NativeAdMediaControllerCallback callback = getNativeAdMediaControllerCallback();

        @Override
        public void onVideoStart() {
            super.onVideoStart();
            if(callback!=null){
                callback.onVideoStart();
            }
        }

        @Override
        public void onVideoPlay() {
            super.onVideoPlay();
            if(callback!=null){
                callback.onVideoPlay();
            }
        }

        @Override
        public void onVideoPause() {
            super.onVideoPause();
            if(callback!=null){
                callback.onVideoPause();
            }
        }

        @Override
        public void onVideoEnd() {
            // AdMob's end event is reported as completion.
            super.onVideoEnd();
            if(callback!=null){
                callback.onVideoCompleted();
            }
        }

        @Override
        public void onVideoMute(boolean b) {
            // Mute changes are not forwarded.
            super.onVideoMute(b);
        }
        
    };

    // playback is driven by AdMob itself, so the lifecycle calls do nothing here
    private class AdMobMediaView extends MediaView implements MediaLifecycleHandler {

        public AdMobMediaView(Context context) {
            super(context);
        }

        public void resume() {

        }

        public void pause() {

        }

        @Override
        public void destroy() {

        }
    }
}
