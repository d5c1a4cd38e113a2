/*
 * Loads one Appnext native ad and turns it into the SDK's generic native ad: on load, the Appnext
 * fields are copied into the base class's asset slots and the shared abstractNativeAdListener is
 * told of load, error, click and impression. renderView wraps the app's layout in a freshly
 * created NativeAdView, resets reusable icon and media views and sizes Appnext's privacy icon like
 * the layout's own. registerView then gives the Appnext ad the layout's clickable views and that
 * NativeAdView, so renderView has to run first. destroy drops the view and destroys the Appnext
 * ad.
 */
package com.nordenor.android.sdk.networks.adapters.nativeads;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdRenderer;
import com.nordenor.android.sdk.nativeads.AbstractNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.nativeads.asset.VideoAsset;
import com.nordenor.android.sdk.nativeads.view.AdClientIconView;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.networks.adapters.AppnextInitializer;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.util.AdClientLog;
import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.appnext.nativeads.PrivacyIcon;

import java.util.ArrayList;
import java.util.List;

public class AppnextNativeAdapter extends AbstractNativeAdAdapter {

    private String placementId;
    /**
     * The Appnext ad object, kept apart from getNativeAd(), which returns the SDK wrapper passed
     * to the constructor. registerView and destroy both use it, and it is null before load and
     * after destroy.
     */
    private NativeAd nativeAd;
    /**
     * Created by renderView and read by registerView, so it stays null until a render has
     * happened.
     */
    private NativeAdView nativeAdView;

    public AppnextNativeAdapter(@NonNull Context context, @NonNull AdClientNativeAd nativeAd,
                                String placementId) throws Exception {
        super(AdNetworkType.APPNEXT, context, nativeAd);
        this.placementId = placementId;
    }

    @Override
    protected boolean loadInUiThread() {
        return true;
    }

    @Override
    protected void load() throws Exception {
        // The Appnext SDK is initialized with the adapter's context before any NativeAd is built
        // below.
        AppnextInitializer.initSDK(getContext());
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onAdLoaded(NativeAd ad) {
                AdClientLog.d("AdClientSDK", "[APPNEXT] [NATIVE]: onAdLoaded");
                // Appnext gives only URLs here, so the icon and wide image are recorded with width
                // and height 0.
                addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(ad.getIconURL(), 0, 0));
                addImageAsset(AssetType.MAIN_IMAGE, new ImageAsset(ad.getWideImageURL(), 0, 0));
                addTextAsset(AssetType.TITLE_TEXT, ad.getAdTitle());
                addTextAsset(AssetType.SUBTITLE_TEXT, ad.getCategories());
                addTextAsset(AssetType.DESCRIPTION_TEXT, ad.getAdDescription());
                addTextAsset(AssetType.RATING, ad.getStoreRating());
                addTextAsset(AssetType.CALL_TO_ACTION_TEXT, ad.getCTAText());
                // A video asset is added only for a non-blank URL: null, "" or "   " (empty after
                // trim) add nothing, and the ad is still reported as received.
                if (ad.getVideoUrl() != null && !ad.getVideoUrl().trim().isEmpty()) {
                    addVideoAsset(new VideoAsset(ad.getVideoUrl(), 0, 0));
                }
                // Reported only after every asset above is added, so the listener sees the full
                // set.
                abstractNativeAdListener.onReceivedAd(getNativeAd(), true);
            }

            @Override
            public void onError(NativeAd ad, AppnextError appnextError) {
                AdClientLog.d("AdClientSDK", "[APPNEXT] [NATIVE]: onError :  " + appnextError +
                    ", ErrorMessage: " + appnextError.getErrorMessage());
                // Only the error's message text is forwarded; the full error object goes only to
                // the log.
                abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(), appnextError.getErrorMessage());
            }

            @Override
            public void onAdClicked(com.appnext.nativeads.NativeAd nativeAd) {
                AdClientLog.d("AdClientSDK", "[APPNEXT] [NATIVE]: onAdClicked");
                abstractNativeAdListener.onClickedAd(getNativeAd());
            }

            @Override
            public void adImpression(com.appnext.nativeads.NativeAd nativeAd) {
                AdClientLog.d("AdClientSDK", "[APPNEXT] [NATIVE]: adImpression");
                // Both flags are set before onShowedAd so the base class knows Appnext itself
                // counted this impression and the shown time.
                setShowedMinimalTimeFromSupportNetwork(true);
                setImpressionsSentBySupportNetwork(true);
                abstractNativeAdListener.onShowedAd(getNativeAd());
            }
        };

        // Stored in the field so registerView and destroy act on the same Appnext instance that
        // receives the listener.
        nativeAd = new NativeAd(getContext(), this.placementId);
        nativeAd.setPrivacyPolicyColor(1);
        nativeAd.setPrivacyPolicyPosition(1);
        // The listener is attached before loadAd so callbacks from this request are delivered to
        // it.
        nativeAd.setAdListener(nativeAdListener);

        NativeAdRequest nativeAdRequest = new NativeAdRequest();
        // Category targeting is added only when AdsEnabledChecker passes and the wrapper and its
        // param parser exist; otherwise the request carries no category.
        if (AdsEnabledChecker.isEnabled(getContext()) && getNativeAd() != null &&
                getNativeAd().getParamParser() != null)
        {
            nativeAdRequest.setCategories(getCategory(getNativeAd().getParamParser().getTargetingParams()));
        }
        nativeAdRequest.setCachingPolicy(NativeAdRequest.CachingPolicy.ALL);
        nativeAdRequest.setCreativeType(NativeAdRequest.CreativeType.ALL);
        nativeAdRequest.setVideoLength(NativeAdRequest.VideoLength.LONG);
        nativeAdRequest.setVideoQuality(NativeAdRequest.VideoQuality.HIGH);
        nativeAd.loadAd(nativeAdRequest);
    }

    /**
     * Returns the first category in the collection's iteration order, or null when params, its
     * categories or the collection are null or empty; a copy is made only to index it.
     */
    private String getCategory(TargetingParams params) {
        return (params != null && params.getCategories() != null &&
                params.getCategories().size() > 0) ?
                new ArrayList<String>(params.getCategories()).get(0) : null;
    }

    @Override
    protected synchronized void renderView(@NonNull View view) throws Exception {
        // The NativeAdView uses the layout's own context and is inserted into that layout, so the
        // same view is later handed to the Appnext ad in registerView.
        nativeAdView = new NativeAdView(view.getContext());
        AdClientNativeAdRenderer.insertAdNetworkAdView(view, nativeAdView, true);

        View iconView = getNativeAd().getRenderer().
                getViewByType(view, AdClientNativeAdBinder.ViewType.ICON_VIEW);
        // instanceof is false for null, so a missing view or any other view type is left
        // untouched.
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
            // Existing media content is cleared only when present, so a recycled layout does not
            // keep an earlier ad's media.
            if (adClientMediaView.hasContent()) {
                adClientMediaView.resetContent();
            }
        }

        // Match Appnext's own privacy icon to the size and padding of the layout's privacy icon view
        PrivacyIcon appNextPrivacyIconView = findPrivacyIconView(nativeAdView);
        // The search runs inside the NativeAdView just inserted; if no PrivacyIcon is found,
        // nothing is adjusted.
        if (appNextPrivacyIconView != null) {
            appNextPrivacyIconView.setBackgroundColor(Color.TRANSPARENT);
            if (privacyIconView != null) {
                ViewGroup.LayoutParams privacyIconLayoutParams = privacyIconView.getLayoutParams();
                // Width and height are copied as raw layout values, so MATCH_PARENT or
                // WRAP_CONTENT pass through just like pixel sizes.
                if (privacyIconLayoutParams != null && appNextPrivacyIconView.getLayoutParams() != null) {
                    appNextPrivacyIconView.getLayoutParams().width = privacyIconLayoutParams.width;
                    appNextPrivacyIconView.getLayoutParams().height = privacyIconLayoutParams.height;
                    appNextPrivacyIconView.setPadding(privacyIconView.getPaddingLeft(),
                            privacyIconView.getPaddingTop(), privacyIconView.getPaddingRight(),
                            privacyIconView.getPaddingBottom());
                }
            }
        }
        // Set regardless of whether a PrivacyIcon was found above.
        setSupportNetworkHasPrivacyIcon(true);
    }

    @Override
    protected void registerView(@NonNull View view) {
        // Nothing is registered if load never created the ad or destroy has cleared it.
        if (nativeAd != null) {
            if (getNativeAd() != null && getNativeAd().getRenderer() != null) {
                List<View> list = getNativeAd().getRenderer().getClickableViews(view);
                // Clickable views are registered only when the renderer returns a non-empty list.
                if (list != null && list.size() > 0) {
                    nativeAd.registerClickableViews(list);
                }
            }
            // Passes the NativeAdView made by renderView; before any render this is null.
            nativeAd.setNativeAdView(nativeAdView);
        }
    }

    /**
     * Nothing to undo here; the Appnext ad is released only in destroy.
     */
    @Override
    protected void unregisterViews() {

    }

    // Depth-first search of the view tree for the first PrivacyIcon
    private PrivacyIcon findPrivacyIconView(ViewGroup vg) {
        // Depth-first: each ViewGroup child is searched fully before later siblings are checked,
        // and the first match wins.
        for (int i = 0; i < vg.getChildCount(); i++) {
            View v = vg.getChildAt(i);
            if (v instanceof ViewGroup) {
                PrivacyIcon icon = findPrivacyIconView((ViewGroup) v);
                if (icon != null) {
                    return icon;
                }
            } else if (v instanceof PrivacyIcon) {
                return (PrivacyIcon) v;
            }
        }
        return null;
    }

    @Override
    protected void pause() {

    }

    @Override
    protected void resume() {

    }

    @Override
    public void destroy() {
        // Both fields are nulled, so a second destroy does nothing and a later registerView skips
        // registration.
        nativeAdView = null;
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        // Returns true, so the base class waits for the network's own showed signal, which
        // adImpression supplies.
        return true;
    }

    @Override
    public boolean isHasOwnMediaViewLogic() {
        return false;
    }
}
