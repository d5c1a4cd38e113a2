/*
 * Connects the InMobi native ad SDK to this SDK's native ad framework. load() creates an
 * InMobiNative whose event listener copies icon, title, description, rating and call-to-action
 * into assets on success and forwards load, failure, impression and click events to
 * abstractNativeAdListener. renderView() resets the bound icon, privacy and media views, then asks
 * InMobi for its primary view and places it in the media view, or in the privacy icon view when
 * there is no media view. registerView() adds layout and click hooks, and updateViewsSizes() keeps
 * the primary view and its first child at the media view's size. The inMobiNative field and a weak
 * reference to the primary view are shared by these methods, so load must run before render, and
 * render before register, for the view steps to have anything to work on.
 */
package com.nordenor.android.sdk.networks.adapters.nativeads;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordenor.android.sdk.nativeads.AbstractNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.AdClientBaseRenderer;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.nativeads.view.AdClientIconView;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.view.AbstractAdClientView;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.NativeVideoView;
import com.inmobi.ads.NativeVideoWrapper;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.ads.listeners.VideoEventListener;
import com.inmobi.sdk.InMobiSdk;

import java.lang.ref.WeakReference;

public class InMobiNativeAdapter extends AbstractNativeAdAdapter {

    /**
     * Assigned in load() before the request starts and set to null by destroy(); renderView throws
     * while it is null, and the other methods skip their InMobi calls.
     */
    private InMobiNative inMobiNative;
    private String applicationId;
    /**
     * Placement passed to the InMobiNative constructor in load().
     */
    private long placementId;

    /**
     * Replaced on each renderView, even with null; held weakly, so every reader must handle get()
     * returning null after collection or after destroy() clears it.
     */
    private WeakReference<View> inMobiPrimaryViewWeakReference;

    /**
     * Any context that is not an Activity makes construction fail with an Exception, after the
     * base class and both ids have been set.
     */
    public InMobiNativeAdapter(Context ctx, AdClientNativeAd nativeAd, String applicationId, long placementId) throws Exception {
        super(AdNetworkType.IN_MOBI_V3, ctx, nativeAd);
        this.applicationId = applicationId;
        this.placementId = placementId;
        if(!(ctx instanceof Activity)) {
            throw new Exception("Context not is instance of Activity");
        }
    }

    @Override
    protected boolean loadInUiThread() {
        return true;
    }

    @Override
    public void load() throws Exception {
        // In test mode InMobi logging is raised to DEBUG before the ad object is created, so the
        // whole request is logged.
        if (AbstractAdClientView.isTestMode()) {
            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        }

        AdClientBaseRenderer renderer = getNativeAd().getRenderer();
        // Throws only when a renderer exists and both checks fail, meaning MEDIA_VIEW is not an
        // AdClientMediaView and PRIVACY_ICON_VIEW is not an AdClientIconView; if either slot has
        // the expected class, or there is no renderer, loading continues.
        if (renderer != null
                && (!renderer.isViewByTypeInstanceOf(AdClientNativeAdBinder.ViewType.MEDIA_VIEW, AdClientMediaView.class)
                && !renderer.isViewByTypeInstanceOf(AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW, AdClientIconView.class))
                ) {
            throw new Exception("[InMobi] "
                    + "Required to use " + AdClientIconView.class + " class for "
                    + AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW + " view type "
            );
        }

        // The listener is bound at construction, so every callback for this request goes through
        // it; the field is assigned before load() runs, so renderView can see the object once
        // success is reported.
        inMobiNative = new InMobiNative(getContext(), placementId, new NativeAdEventListener() {

            @Override
            public void onAdLoadSucceeded(InMobiNative inMobiNative) {
                super.onAdLoadSucceeded(inMobiNative);

                AdClientLog.d("AdClientSDK", "[INMOBI] [NATIVE] : onAdLoadSucceeded");

                // onReceivedAd is reported only if all five assets are added without throwing; any
                // exception turns the success into onFailedToReceiveAd with the exception's
                // message.
                try {
                    fillNativeAdContent(inMobiNative);
                    abstractNativeAdListener.onReceivedAd(getNativeAd(), true);
                } catch (Exception e) {
                    abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(), e != null ? e.getMessage() : null);
                }
            }

            @Override
            public void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus inMobiAdRequestStatus) {
                super.onAdLoadFailed(inMobiNative, inMobiAdRequestStatus);

                AdClientLog.d("AdClientSDK", "[INMOBI] [NATIVE] : onAdLoadFailed : "
                        + (inMobiAdRequestStatus != null ? inMobiAdRequestStatus.getMessage() : null));
                // A null status gives a null reason, both in the log line and in the failure
                // report.
                abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(), inMobiAdRequestStatus != null ? inMobiAdRequestStatus.getMessage() : null);

            }

            @Override
            public void onAdFullScreenDismissed(InMobiNative inMobiNative) {
                super.onAdFullScreenDismissed(inMobiNative);

                AdClientLog.d("AdClientSDK", "[INMOBI] [NATIVE] : onAdFullScreenDismissed");
            }

            @Override
            public void onAdFullScreenWillDisplay(InMobiNative inMobiNative) {
                super.onAdFullScreenWillDisplay(inMobiNative);

                AdClientLog.d("AdClientSDK", "[INMOBI] [NATIVE] : onAdFullScreenWillDisplay");
            }

            @Override
            public void onAdFullScreenDisplayed(InMobiNative inMobiNative) {
                super.onAdFullScreenDisplayed(inMobiNative);

                AdClientLog.d("AdClientSDK", "[INMOBI] [NATIVE] : onAdFullScreenWillDisplyed");
            }

            @Override
            public void onUserWillLeaveApplication(InMobiNative inMobiNative) {
                super.onUserWillLeaveApplication(inMobiNative);

                AdClientLog.d("AdClientSDK", "[INMOBI] [NATIVE] : onUserWillLeaveApplication");
            }

            @Override
            public void onAdImpressed(InMobiNative inMobiNative) {
                super.onAdImpressed(inMobiNative);

                AdClientLog.d("AdClientSDK", "[INMOBI] [NATIVE] : onAdImpressed");

                // Both flags are set before onShowedAd so the framework treats minimal display
                // time and impression reporting as handled by InMobi; this pairs with
                // waitForShowedMinimalTimeFromSupportNetwork returning true.
                setShowedMinimalTimeFromSupportNetwork(true);
                setImpressionsSentBySupportNetwork(true);
                abstractNativeAdListener.onShowedAd(getNativeAd());
            }

            @Override
            public void onAdClicked(InMobiNative inMobiNative) {
                super.onAdClicked(inMobiNative);

                AdClientLog.d("AdClientSDK", "[INMOBI] [NATIVE] : onAdClicked");

                // Clicks reported by InMobi are forwarded here; clicks on the ad view go the other
                // way, through the listener set in registerView.
                abstractNativeAdListener.onClickedAd(getNativeAd());
            }

            @Override
            public void onAdStatusChanged(InMobiNative inMobiNative) {
                super.onAdStatusChanged(inMobiNative);

                AdClientLog.d("AdClientSDK", "[INMOBI] [NATIVE] : onAdStatusChanged");
            }

            @Override
            public void onRequestPayloadCreated(byte[] bytes) {
                super.onRequestPayloadCreated(bytes);

                AdClientLog.d("AdClientSDK", "[INMOBI] [NATIVE] : onRequestPayloadCreated");
            }

            @Override
            public void onRequestPayloadCreationFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {
                super.onRequestPayloadCreationFailed(inMobiAdRequestStatus);

                AdClientLog.d("AdClientSDK", "[INMOBI] [NATIVE] : onRequestPayloadCreationFailed");
            }
        });

        inMobiNative.load();
    }

    /**
     * Copies the loaded ad's fields into the base class's assets in a fixed order; the rating is
     * stored as text using its String.valueOf form, and a throw at any step stops the later
     * assets.
     */
    private void fillNativeAdContent(InMobiNative inMobiNative) throws Exception {
        addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(inMobiNative.getAdIconUrl(), 0, 0));
        addTextAsset(AssetType.TITLE_TEXT, inMobiNative.getAdTitle());
        addTextAsset(AssetType.DESCRIPTION_TEXT, inMobiNative.getAdDescription());
        addTextAsset(AssetType.RATING, String.valueOf(inMobiNative.getAdRating()));
        addTextAsset(AssetType.CALL_TO_ACTION_TEXT, inMobiNative.getAdCtaText());
    }

    @Override
    protected void renderView(@NonNull View adView) throws Exception {
        // The icon view is reset so nothing from a previously shown ad stays visible; only an
        // AdClientIconView can be reset.
        View icon = getNativeAd().getRenderer().getViewByType(adView, AdClientNativeAdBinder.ViewType.ICON_VIEW);
        if (icon != null && icon instanceof AdClientIconView) {
            ((AdClientIconView) icon).reset();
        }

        AdClientIconView adChoices = null;
        // The privacy icon slot is kept as adChoices only when it is an AdClientIconView, because
        // it may later receive the InMobi view.
        View privacyIconView = getNativeAd().getRenderer().getViewByType(adView, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW);
        if (privacyIconView != null && privacyIconView instanceof AdClientIconView) {
            adChoices = (AdClientIconView)privacyIconView;
        }
        if (adChoices != null) {
            adChoices.reset();
        }

        AdClientMediaView adMedia = null;
        View mediaView = getNativeAd().getRenderer().getViewByType(adView, AdClientNativeAdBinder.ViewType.MEDIA_VIEW);
        if (mediaView != null && mediaView instanceof AdClientMediaView) {
            adMedia = (AdClientMediaView)mediaView;
        }
        // Old media content is cleared only when the media view reports having some.
        if (adMedia != null && adMedia.hasContent()) {
            adMedia.resetContent();
        }

        // The resets above still run after destroy(); only the InMobi steps below need the object,
        // so the exception comes after them.
        if (inMobiNative == null) {
            throw new Exception("[IN_MOBI] Network response destroyed");
        }
        // The ad view is handed to InMobi as the parent, so the primary view is only requested
        // when adView is a ViewGroup.
        if (adView instanceof ViewGroup) {
            // Width comes from the media view when it has been laid out: a 320-pixel media view
            // gives 320, while no media view or a width of 0 falls back to 2.
            int width = 2;
            if (adMedia != null && adMedia.getWidth() > 0) {
                width = adMedia.getWidth();
            }

            View inMobiPrimaryView = inMobiNative.getPrimaryViewOfWidth(adView.getContext(), null, (ViewGroup)adView, width);
            // Stored before the ViewGroup check, so registerView and the layout listener read
            // whatever InMobi returned.
            inMobiPrimaryViewWeakReference = new WeakReference<>(inMobiPrimaryView);

            // Only a ViewGroup primary view is placed, because updateViewsSizes casts it to
            // ViewGroup to reach its first child.
            if (inMobiPrimaryView != null && inMobiPrimaryView instanceof ViewGroup) {
                // The media view takes priority; the privacy icon view receives the InMobi view
                // only when no AdClientMediaView is bound.
                if (adMedia != null) {
                    adMedia.setUpThirdPartyMediaView(inMobiPrimaryView);
                    updateViewsSizes(adMedia, inMobiPrimaryView);

                    // Set only on the media view path; the video callbacks just log.
                    inMobiNative.setVideoEventListener(new VideoEventListener() {
                        @Override
                        public void onVideoCompleted(InMobiNative inMobiNative) {
                            super.onVideoCompleted(inMobiNative);
                            AdClientLog.d("AdClientSDK", "[INMOBI] [NATIVE] : onVideoCompleted");
                        }

                        @Override
                        public void onVideoSkipped(InMobiNative inMobiNative) {
                            super.onVideoSkipped(inMobiNative);
                            AdClientLog.d("AdClientSDK", "[INMOBI] [NATIVE] : onVideoSkipped");
                        }

                        @Override
                        public void onAudioStateChanged(InMobiNative inMobiNative, boolean isAudioEnabled) {
                            super.onAudioStateChanged(inMobiNative, isAudioEnabled);
                            AdClientLog.d("AdClientSDK", "[INMOBI] [NATIVE] : onAudioStateChanged");
                        }
                    });
                }
                else if (adChoices != null) {
                    adChoices.setCustomView(inMobiPrimaryView);
                }
            }
        }
    }

    @Override
    protected void registerView(@NonNull View adView) {
        // The layout listener is added only when the primary view is still reachable and an
        // AdClientMediaView is bound; the click listener below is set either way.
        AdClientMediaView adMedia = null;
        if (inMobiNative != null) {
            View inMobiPrimaryView = null;

            if (inMobiPrimaryViewWeakReference != null) {
                inMobiPrimaryView = inMobiPrimaryViewWeakReference.get();
            }

            if (inMobiPrimaryView != null) {
                View mediaView = getNativeAd().getRenderer().getViewByType(adView, AdClientNativeAdBinder.ViewType.MEDIA_VIEW);
                if (mediaView != null && mediaView instanceof AdClientMediaView) {
                    adMedia = (AdClientMediaView)mediaView;
                }

                if (adMedia != null) {
                    inMobiPrimaryView.addOnLayoutChangeListener(onLayoutChangeListener);
                    // Sizes are synced right away instead of waiting for the first layout change.
                    updateViewsSizes(adMedia, inMobiPrimaryView);
                }
            }
        }

        // Each click on the ad view asks InMobi to record the click and open the landing page;
        // after destroy() the click does nothing.
        getNativeAd().getRenderer().setOnClickListener(adView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inMobiNative != null) {
                    inMobiNative.reportAdClickAndOpenLandingPage();
                }
            }
        });
    }

    /**
     * Makes the primary view and its first child match the media view's current size, and runs on
     * the adapter's lock whether called from render, register, the layout listener or a delayed
     * retry. For example, a 320x180 media view with a 320x0 child differs in height, so the
     * primary view, the child and, for a video, its poster and video view all get 320x180 layout
     * params. If the child still measures 320x0 right after, a retry is posted, and retries repeat
     * every 500 ms until the sizes match.
     */
    private synchronized void updateViewsSizes(final AdClientMediaView adClientMediaView, final View inMobiPrimaryView) {
        if (inMobiPrimaryView != null && adClientMediaView != null) {
            // The cast relies on the primary view being a ViewGroup; a primary view with no
            // children leaves everything unchanged.
            int inMobiPrimaryViewChildCount = ((ViewGroup)inMobiPrimaryView).getChildCount();
            if (inMobiPrimaryViewChildCount > 0) {
                View childView = ((ViewGroup)inMobiPrimaryView).getChildAt(0);
                if (childView != null
                        && (Integer.compare(childView.getWidth(), adClientMediaView.getWidth()) != 0
                        || Integer.compare(childView.getHeight(), adClientMediaView.getHeight()) != 0)
                        ) {

                    ViewGroup.LayoutParams layoutParams = inMobiPrimaryView.getLayoutParams();
                    // Missing layout params are created as MATCH_PARENT and then overwritten with
                    // the exact media size.
                    if (layoutParams == null) {
                        layoutParams = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        );
                    }
                    layoutParams.width = adClientMediaView.getWidth();
                    layoutParams.height = adClientMediaView.getHeight();
                    inMobiPrimaryView.setLayoutParams(layoutParams);

                    // Exact class comparison, so only a NativeVideoWrapper itself, not a subclass,
                    // has its poster and video view resized.
                    if (childView.getClass() == NativeVideoWrapper.class) {
                        NativeVideoWrapper nativeVideoWrapper = (NativeVideoWrapper)childView;

                        ImageView poster = nativeVideoWrapper.getPoster();
                        ViewGroup.LayoutParams posterLayoutParams = poster.getLayoutParams();
                        if (posterLayoutParams == null) {
                            posterLayoutParams = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                            );
                        }
                        posterLayoutParams.width = adClientMediaView.getWidth();
                        posterLayoutParams.height = adClientMediaView.getHeight();
                        poster.setLayoutParams(posterLayoutParams);

                        NativeVideoView nativeVideoView = nativeVideoWrapper.getVideoView();
                        ViewGroup.LayoutParams nativeVideoViewLayoutParams = nativeVideoView.getLayoutParams();
                        if (nativeVideoViewLayoutParams == null) {
                            nativeVideoViewLayoutParams = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                            );
                        }
                        nativeVideoViewLayoutParams.width = adClientMediaView.getWidth();
                        nativeVideoViewLayoutParams.height = adClientMediaView.getHeight();
                        nativeVideoView.setLayoutParams(nativeVideoViewLayoutParams);
                    }

                    // The child is resized last, after the container and any video parts, and its
                    // measured size is checked again below.
                    ViewGroup.LayoutParams childLayoutParams = childView.getLayoutParams();
                    if(childLayoutParams == null) {
                        childLayoutParams = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        );
                    }

                    childLayoutParams.width = adClientMediaView.getWidth();
                    childLayoutParams.height = adClientMediaView.getHeight();
                    childView.setLayoutParams(childLayoutParams);

                    // Sizes are not applied yet, check again later
                    if (Integer.compare(childView.getWidth(), adClientMediaView.getWidth()) != 0
                            || Integer.compare(childView.getHeight(), adClientMediaView.getHeight()) != 0) {
                        // Posted on the media view; the rerun repeats the full comparison, so the
                        // loop ends once the child's size equals the media view's.
                        adClientMediaView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateViewsSizes(adClientMediaView, inMobiPrimaryView);
                            }
                        }, 500);
                    }
                }
            }
        }
    }

    @Override
    protected void unregisterViews() {
        // Only the layout listener is removed; the click listener set in registerView stays.
        View inMobiPrimaryView = null;
        if (inMobiPrimaryViewWeakReference != null) {
            inMobiPrimaryView = inMobiPrimaryViewWeakReference.get();
        }
        if (inMobiPrimaryView != null) {
            inMobiPrimaryView.removeOnLayoutChangeListener(onLayoutChangeListener);
        }
    }

    @Override
    public void destroy() {
        // The weak reference is cleared first so the layout listener and unregisterViews find no
        // primary view; the InMobi object is then destroyed and set to null, which stops clicks,
        // pause and resume and makes renderView throw.
        if (inMobiPrimaryViewWeakReference != null) {
            inMobiPrimaryViewWeakReference.clear();
        }
        if (inMobiNative != null) {
            inMobiNative.destroy();
            inMobiNative = null;
        }
    }

    @Override
    protected void pause() {
        // Pause and resume reach InMobi only while the object exists, that is, between load() and
        // destroy().
        if (inMobiNative != null) {
            inMobiNative.pause();
        }
    }

    @Override
    protected void resume() {
        if (inMobiNative != null) {
            inMobiNative.resume();
        }
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        // True makes the framework rely on the minimal-time flag that onAdImpressed sets instead
        // of counting time itself.
        return true;
    }

    @Override
    protected boolean isHasOwnMediaViewLogic() {
        // Reports that media content is handled here, by placing the InMobi view with
        // setUpThirdPartyMediaView in renderView.
        return true;
    }

    /**
     * On every layout pass of the primary view, the primary view and media view are looked up
     * again and resized; a media view that is not an AdClientMediaView, or a collected primary
     * view, becomes null, and updateViewsSizes then does nothing.
     */
    private View.OnLayoutChangeListener onLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            View inMobiPrimaryView = null;
            if (inMobiPrimaryViewWeakReference != null) {
                inMobiPrimaryView = inMobiPrimaryViewWeakReference.get();
            }
            View mediaView = getNativeAd().getRenderer().getViewByType(getAdView(), AdClientNativeAdBinder.ViewType.MEDIA_VIEW);
            if (!(mediaView instanceof AdClientMediaView)) {
                mediaView = null;
            }
            updateViewsSizes((AdClientMediaView)mediaView, inMobiPrimaryView);
        }
    };
}
