/*
 * Connects Flurry native ads to the SDK's native ad flow. load initialises the shared AdapterState
 * with the API key and ad space, then creates a FlurryAdNative with test-ad targeting, attaches a
 * listener and fetches. The listener copies the fetched assets into the ad and passes receive,
 * click, impression and error events on to abstractNativeAdListener. registerView and
 * unregisterViews hand a view to Flurry and take it back. The flurryAdNative field is shared by
 * load, the view methods and destroy, which nulls it, so the null checks make those calls do
 * nothing before load or after destroy.
 */
package com.nordenor.android.sdk.networks.adapters.nativeads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.nordenor.android.sdk.networks.adapters.AdapterState;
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
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeListener;
import com.flurry.android.ads.FlurryAdTargeting;

public class FlurryNativeAdapter extends AbstractNativeAdAdapter {

    /**
     * Both values come from the constructor and are passed to AdapterState.init on every load;
     * adSpaceName also names the space that is fetched.
     */
    private String apiKey;
    private String adSpaceName;
    /**
     * Assigned in load and cleared in destroy; registerView, unregisterViews and destroy all check
     * it for null before use.
     */
    private FlurryAdNative flurryAdNative;

    /**
     * Returns true, so load is meant to run on the UI thread, unlike the In Loco adapter, which
     * returns false.
     */
    @Override
    protected boolean loadInUiThread() {
        return true;
    }

    public FlurryNativeAdapter(final Context context, final AdClientNativeAd nativeAd, final String apiKey, String adSpaceName) throws Exception {
        super(AdNetworkType.FLURRY, context, nativeAd);
        this.apiKey = apiKey;
        this.adSpaceName = adSpaceName;
    }

    @Override
    protected void load() throws Exception {
        // Shared Flurry session state is set up through AdapterState before each fetch; resume
        // later reads its sessionStarted flag.
        AdapterState.init(getContext(), null, null, apiKey, adSpaceName);

        FlurryAdNativeListener flurryAdNativeListener = new FlurryAdNativeListener() {
            @Override
            public void onFetched(FlurryAdNative flurryAdNative) {
                AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: onFetched");
                // Assets are filled before onReceivedAd so listeners receive a complete ad.
                fillNativeAd(flurryAdNative);
                abstractNativeAdListener.onReceivedAd(getNativeAd(), true);
            }

            @Override
            public void onShowFullscreen(FlurryAdNative flurryAdNative) {
                AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: onShowFullscreen");
            }

            @Override
            public void onCloseFullscreen(FlurryAdNative flurryAdNative) {
                AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: onCloseFullscreen");
            }

            @Override
            public void onAppExit(FlurryAdNative flurryAdNative) {
                AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: onAppExit");
            }

            @Override
            public void onClicked(FlurryAdNative flurryAdNative) {
                AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: onClicked");
                abstractNativeAdListener.onClickedAd(getNativeAd());
            }

            @Override
            public void onImpressionLogged(FlurryAdNative flurryAdNative) {
                AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: onImpressionLogged");
                // Both network-side flags are set before onShowedAd, so anything the listener
                // checks already sees them as true; this pairs with
                // waitForShowedMinimalTimeFromSupportNetwork returning true.
                setShowedMinimalTimeFromSupportNetwork(true);
                setImpressionsSentBySupportNetwork(true);
                abstractNativeAdListener.onShowedAd(getNativeAd());
            }

            @Override
            public void onExpanded(FlurryAdNative flurryAdNative) {
                AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: onExpanded");
            }

            @Override
            public void onCollapsed(FlurryAdNative flurryAdNative) {
                AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: onCollapsed");
            }

            @Override
            public void onError(FlurryAdNative flurryAdNative, FlurryAdErrorType flurryAdErrorType, int i) {
                AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: onError");
                // The Flurry error type and its numeric code are both folded into the failure
                // message passed to the listener.
                abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(), "[FLURRY] [NATIVE]: Error type: " + flurryAdErrorType + " Code: " + i);
            }
        };

        flurryAdNative = new FlurryAdNative(getContext(), adSpaceName);
        FlurryAdTargeting adTargeting = new FlurryAdTargeting();
        // Test ads are requested exactly when the SDK is in test mode.
        adTargeting.setEnableTestAds(AbstractAdClientView.isTestMode());
        flurryAdNative.setTargeting(adTargeting);
        // The listener is attached before fetchAd, so callbacks from this fetch reach it.
        flurryAdNative.setListener(flurryAdNativeListener);
        flurryAdNative.fetchAd();
    }

    @Override
    protected void renderView(@NonNull View view) throws Exception {
        //fill icon view
        View iconView = getNativeAd().getRenderer().getViewByType(view, AdClientNativeAdBinder.ViewType.ICON_VIEW);

        // Each lookup may return null or a view of another class; either case is skipped, so a
        // layout without an icon, privacy icon or media view still renders.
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
            // A media view is loaded here only when it reports that it needs manual loading.
            if (mv.isManualLoadRequired()) {
                mv.loadManually();
            }
        }

        // Marks that the network supplies its own privacy icon, which fillNativeAd takes from the
        // secHqBrandingLogo asset.
        setSupportNetworkHasPrivacyIcon(true);
    }

    @Override
    protected void registerView(@NonNull View view) {
        if (flurryAdNative != null) {
            // Flurry logs impressions and clicks for its tracking view, and these come back
            // through onImpressionLogged and onClicked in the listener set in load.
            flurryAdNative.setTrackingView(view);
        }
    }

    @Override
    protected void unregisterViews() {
        if (flurryAdNative != null) {
            flurryAdNative.removeTrackingView();
        }
    }

    @Override
    protected void pause() {
        // do nothing
    }

    @Override
    public void resume() {
        AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: resume ");

        // The Flurry session is restarted only when AdapterState has recorded that one was
        // started.
        if (AdapterState.sessionStarted.get()) {
            FlurryAgent.onStartSession(getContext());
        }
    }

    @Override
    public void destroy() {
        AdClientLog.d("AdClientSDK", "[FLURRY] [NATIVE]: destroyController ");

        if (flurryAdNative != null) {
            flurryAdNative.destroy();
            flurryAdNative = null;
        }

        // The session is ended only while Flurry reports it active, so a session that is not
        // running is not ended again.
        if (FlurryAgent.isSessionActive()) {
            FlurryAgent.onEndSession(getContext());
        }
    }

    /**
     * Maps Flurry's named assets onto SDK asset types. secImage and secHqImage become the icon and
     * main images, headline, summary and callToAction become texts, and secHqBrandingLogo becomes
     * the privacy icon, all images with width and height given as 0.
     */
    private void fillNativeAd(FlurryAdNative flurryAdNative) {
        //Image Views
        addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(flurryAdNative.getAsset("secImage").getValue(), 0, 0));
        addImageAsset(AssetType.MAIN_IMAGE, new ImageAsset(flurryAdNative.getAsset("secHqImage").getValue(), 0, 0));

        //Text views
        addTextAsset(AssetType.TITLE_TEXT, flurryAdNative.getAsset("headline").getValue());
        addTextAsset(AssetType.DESCRIPTION_TEXT, flurryAdNative.getAsset("summary").getValue());

        // appRating is optional: a RATING asset is added only if the asset exists and its parsed
        // value is positive, so a zero or unparseable rating adds nothing.
        if (flurryAdNative.getAsset("appRating") != null) {
            Double appRating = getStarRatingValue(flurryAdNative.getAsset("appRating").getValue());
            if (appRating != null && appRating > 0) {
                addTextAsset(AssetType.RATING, appRating.toString());
            }
        }

        addTextAsset(AssetType.CALL_TO_ACTION_TEXT, flurryAdNative.getAsset("callToAction").getValue());

        //Other views
        addImageAsset(AssetType.PRIVACY_ICON_IMAGE, new ImageAsset(flurryAdNative.getAsset("secHqBrandingLogo").getValue(), 0, 0));
    }

    /**
     * Returns true, matching onImpressionLogged, which sets the showed-minimal-time flag from
     * Flurry's callback.
     */
    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return true;
    }

    /**
     * Returns false; renderView drives the AdClientMediaView itself.
     */
    @Override
    protected boolean isHasOwnMediaViewLogic() {
        return false;
    }

    // Converts a "value/max" rating string to a 5-star scale; null if it cannot be parsed.
    private Double getStarRatingValue(@Nullable String appRatingString) {
        // Stays null for null input, for any string that does not split into exactly two parts on
        // '/', and for parts that are not integers.
        Double rating = null;
        if (appRatingString != null) {
            String[] ratingParts = appRatingString.split("/");
            if (ratingParts.length == 2) {
                try {
                    // Both parts are parsed as integers and divided as floats: "3/4" gives 5.0 *
                    // 0.75 = 3.75 and "1/2" gives 2.5, while "4.5/5" throws NumberFormatException
                    // and leaves the result null.
                    float numer = Integer.valueOf(ratingParts[0]);
                    float denom = Integer.valueOf(ratingParts[1]);
                    rating = 5.0 * (numer / denom);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return rating;
    }
}
