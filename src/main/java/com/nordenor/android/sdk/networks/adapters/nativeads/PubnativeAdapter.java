/*
 * Adapts a Pubnative native ad request to the SDK's own native ad model and listener. load()
 * applies targeting, creates a fresh helper and starts a request. On success the returned model is
 * handed to the helper, its fields become assets, and the shared listener is told the ad arrived.
 * registerView() then hooks impression and click callbacks onto the model and starts the helper's
 * tracking on the ad view, and unregisterViews() stops that tracking. destroy() detaches the model
 * listener and drops the helper, which the callbacks, registration, unregistration and destroy()
 * all check for null.
 */
package com.nordenor.android.sdk.networks.adapters.nativeads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.nordenor.android.sdk.networks.adapters.request.PubnativeTargeting;
import com.nordenor.android.sdk.nativeads.AbstractNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.nativeads.view.AdClientIconView;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.util.AdClientLog;

import net.pubnative.sdk.core.adapter.request.PubnativeHelper;
import net.pubnative.sdk.core.request.PNAdModel;
import net.pubnative.sdk.core.request.PNRequest;

public class PubnativeAdapter extends AbstractNativeAdAdapter {
    private String appToken;
    private String placementName;

    /**
     * Null until load() runs and again after destroy(); while set it holds the loaded model and
     * does view tracking.
     */
    private PubnativeHelper pubnativeHelper;

    public PubnativeAdapter(@NonNull Context context, @NonNull AdClientNativeAd nativeAd, String appToken, String placementName) throws Exception {
        super(AdNetworkType.PUBNATIVE_SDK, context, nativeAd);

        this.appToken = appToken;
        this.placementName = placementName;
    }

    @Override
    protected boolean loadInUiThread() {
        return true;
    }

    @Override
    protected void load() throws Exception {
        // Targeting parameters are pushed before the request is started below, so they are in
        // place when the request goes out.
        PubnativeTargeting.setUpCustomParams(getContext(), getNativeAd().getParamParser().getTargetingParams());

        PNRequest.Listener listener = new PNRequest.Listener() {
            @Override
            public void onPNRequestLoadFinish(PNRequest request, PNAdModel ad) {
                AdClientLog.d("AdClientSDK", "[PUBNATIVE_SDK]: onPNRequestLoadFinish");
                // destroy() may have cleared the helper while the request was in flight.
                if (pubnativeHelper == null) {
                    return;
                }
                fillNative(ad);
                abstractNativeAdListener.onReceivedAd(getNativeAd(), true);
            }

            @Override
            public void onPNRequestLoadFail(PNRequest request, Exception exception) {
                AdClientLog.d("AdClientSDK", "[PUBNATIVE_SDK]: onPNRequestLoadFail");
                // The exception's message is forwarded unchanged, so the listener may receive null
                // if the exception has no message.
                abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(), exception.getMessage());
                // A failed load also stops any tracking the helper holds, unless destroy() has
                // already dropped it.
                if (pubnativeHelper != null) {
                    pubnativeHelper.stopTracking();
                }
            }
        };
        // The helper is created before start() so that the success callback's null check passes,
        // unless destroy() runs in between.
        pubnativeHelper = new PubnativeHelper();
        PNRequest pubnativeRequest = new PNRequest();
        pubnativeRequest.start(getContext(), appToken, placementName, listener);
    }

    /**
     * The model must be given to the helper first, because every getter below reads from the
     * helper. Image assets are created with width and height 0.
     */
    private void fillNative(PNAdModel ad) {
        pubnativeHelper.setAdModel(ad);

        addTextAsset(AssetType.TITLE_TEXT, pubnativeHelper.getTitle());
        addTextAsset(AssetType.DESCRIPTION_TEXT, pubnativeHelper.getDescription());
        addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(pubnativeHelper.getIconUrl(), 0, 0));
        addImageAsset(AssetType.MAIN_IMAGE, new ImageAsset(pubnativeHelper.getBannerUrl(), 0, 0));
        addTextAsset(AssetType.CALL_TO_ACTION_TEXT, pubnativeHelper.getCallToAction());
        // The numeric star rating is stored as text, so a rating of 4.5 becomes "4.5".
        addTextAsset(AssetType.RATING, String.valueOf(pubnativeHelper.getStarRating()));
        addImageAsset(AssetType.PRIVACY_ICON_IMAGE, new ImageAsset(pubnativeHelper.getContentInfoImageUrl(), 0, 0));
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
    }

    @Override
    protected void registerView(@NonNull View view) {
        // With no loaded model, or after destroy(), nothing is registered and the privacy icon
        // flag is left as it was.
        if (pubnativeHelper != null && pubnativeHelper.getAdModel() != null) {
            pubnativeHelper.getAdModel().setListener(new PNAdModel.Listener() {
                @Override
                public void onPNAdImpression(PNAdModel model) {
                    AdClientLog.d("AdClientSDK", "[PUBNATIVE_SDK]: onPNAdImpression");
                    abstractNativeAdListener.onShowedAd(getNativeAd());
                }

                @Override
                public void onPNAdClick(PNAdModel model) {
                    AdClientLog.d("AdClientSDK", "[PUBNATIVE_SDK]: onPNAdClick");
                    abstractNativeAdListener.onClickedAd(getNativeAd());
                }
            });
            // The cast requires the registered view to be a ViewGroup; a plain View throws
            // ClassCastException here.
            pubnativeHelper.startTracking((ViewGroup) view);

            View v = getNativeAd().getRenderer().getViewByType(view, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW);
            if (v != null) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pubnativeHelper != null && view != null) {
                            // Opens the content-info click URL with an ACTION_VIEW intent, started
                            // from the registered view's context.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pubnativeHelper.getContentInfoClickUrl()));
                            view.getContext().startActivity(intent);
                        }
                    }
                });
            }

            // The network is marked as providing its own privacy icon only once tracking has
            // started.
            setSupportNetworkHasPrivacyIcon(true);
        }
    }

    @Override
    protected void unregisterViews() {
        if (pubnativeHelper != null) {
            pubnativeHelper.stopTracking();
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
    public boolean isImpressionsSentBySupportNetwork() {
        // Impressions are reported by onPNAdImpression, through the model listener set in
        // registerView().
        return true;
    }

    @Override
    public void destroy() {
        if (pubnativeHelper != null) {
            if (pubnativeHelper.getAdModel() != null) {
                pubnativeHelper.getAdModel().setListener(null);
            }
            pubnativeHelper = null;
        }
    }
}
