/*
 * Adapts a MoPub native ad to the SDK's own native ad model. load() starts the MoPub SDK and
 * requests a static ad with a fixed set of assets and optional location and keyword targeting. On
 * success it copies the ad's images and texts into this adapter's assets before telling
 * abstractNativeAdListener. renderView() needs the mopubNativeAd stored by a successful load: it
 * clears reused views, then links MoPub's impression and click callbacks to the listener.
 * destroy() releases both MoPub objects, after which renderView throws and impression calls are
 * skipped.
 */
package com.nordenor.android.sdk.networks.adapters.nativeads;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.AbstractNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.nativeads.view.AdClientIconView;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.networks.adapters.MoPubSdkInitializer;
import com.nordenor.android.sdk.networks.adapters.request.KeywordTargeting;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.util.AdClientLog;
import com.mopub.common.UrlAction;
import com.mopub.common.UrlHandler;
import com.mopub.common.util.Drawables;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeClickHandler;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.StaticNativeAd;

import java.lang.reflect.Method;
import java.util.EnumSet;

public class MoPubNativeAdapter extends AbstractNativeAdAdapter {

	/**
	 * Request object created by each load() and kept so destroy() can release it.
	 */
	private MoPubNative moPubNative;
	/**
	 * Registered with moPubNative so that only StaticNativeAd responses are accepted; it creates
	 * and fills no views itself.
	 */
	private MoPubAdRenderer moPubAdRenderer;
	/**
	 * The ad from onNativeLoad; null before a load and after destroy(), which renderView and
	 * sendImpressionsFromSupportNetwork both check.
	 */
	private NativeAd mopubNativeAd;
	/**
	 * Guards against overlapping impression calls; guarded by the synchronized
	 * sendImpressionsFromSupportNetwork.
	 */
	private boolean isSendingImpression = false;
	private String adUnitId;
	
	public MoPubNativeAdapter(@NonNull final Context context, @NonNull final AdClientNativeAd adClientNativeAd, final String adUnitId) throws Exception {
		super(AdNetworkType.MO_PUB, context, adClientNativeAd);
		this.adUnitId = adUnitId;
		// The check runs after super() and after adUnitId is stored, so a non-Activity context
		// still fails construction.
		if (!(context instanceof Activity)) throw new Exception("Context not is instance of Activity");
	}

	@Override
	protected boolean loadInUiThread() {
		return true;
	}

	@Override
	protected void load() throws Exception {

		// initializeSdk is called on every load; if initialization is not yet complete the load
		// fails at once with a message instead of waiting.
		MoPubSdkInitializer.initializeSdk(getContext(), adUnitId);
		if (MoPubSdkInitializer.isInitializationCompleted()) {
			
			MoPubNative.MoPubNativeNetworkListener listener = new MoPubNative.MoPubNativeNetworkListener() {
				@Override
		        public void onNativeLoad(NativeAd nativeAd) {
					AdClientLog.d("AdClientSDK", "[MO_PUB] [NATIVE] onNativeLoad");
					// Stored before the type check, so any loaded ad is released by destroy(); if
					// its base ad is not a StaticNativeAd, neither listener method is called here.
					mopubNativeAd = nativeAd;
					if (nativeAd.getBaseNativeAd() instanceof StaticNativeAd) {
			            final StaticNativeAd staticNativeAd = (StaticNativeAd)nativeAd.getBaseNativeAd();
			            if (staticNativeAd != null) {
			            	fillStaticNativeAd(staticNativeAd);
			            	// Assets are filled before onReceivedAd so the listener sees a
			            	// complete ad.
			            	abstractNativeAdListener.onReceivedAd(getNativeAd(), true);
				        } else {
				        	abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(), "Error of loading MoPub native ad");
				        }
			        }
		        }

				@Override
		        public void onNativeFail(NativeErrorCode errorCode) {
					AdClientLog.d("AdClientSDK", "[MO_PUB] [NATIVE] onNativeFail: " + (errorCode != null ? errorCode.toString() : ""));
					// A null error code gives a null failure message, while the log line shows an
					// empty string.
					abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(), (errorCode != null ? errorCode.toString() : null));
		        }
		    };
			
		    moPubNative = new MoPubNative(getContext(), adUnitId, listener);
		    // These six assets match what fillStaticNativeAd reads, apart from the privacy icon.
		    final EnumSet<RequestParameters.NativeAdAsset> assetsSet = EnumSet.of(
		            RequestParameters.NativeAdAsset.TITLE,
		            RequestParameters.NativeAdAsset.TEXT,
		            RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
		            RequestParameters.NativeAdAsset.MAIN_IMAGE,
		            RequestParameters.NativeAdAsset.ICON_IMAGE,
		            RequestParameters.NativeAdAsset.STAR_RATING
		    );
		    
			final RequestParameters.Builder requestParameters = new RequestParameters.Builder();
			// Targeting is only applied when AdsEnabledChecker allows it; otherwise the request
			// carries no location or keywords.
			if (AdsEnabledChecker.isEnabled(getContext())) {
				final TargetingParams targetingParams = getNativeAd().getParamParser().getTargetingParams();
				if (targetingParams != null) {
					if (targetingParams.getLocation() != null) requestParameters.location(targetingParams.getLocation());
					// Keywords are set whenever targeting params exist, even if there is no
					// location.
					requestParameters.keywords(KeywordTargeting.getKeywords(targetingParams));
				}
			}
	        requestParameters.desiredAssets(assetsSet);
		    
			moPubAdRenderer = new MoPubAdRenderer(){
				@Override
				@NonNull
				public View createAdView(@NonNull final Context context, @Nullable final ViewGroup parent) {
					return null;
				}

				@Override
				public void renderAdView(@NonNull final View view, @NonNull final BaseNativeAd baseNativeAd) {
				}

				@Override
				public boolean supports(@NonNull final BaseNativeAd nativeAd) {
					// Accepting only StaticNativeAd is what the casts in onNativeLoad, onClick and
					// renderView rely on.
					return (nativeAd != null && nativeAd instanceof StaticNativeAd);
				}
			};
			
			// The renderer must be registered before makeRequest.
			moPubNative.registerAdRenderer(moPubAdRenderer);
			moPubNative.makeRequest(requestParameters.build());
			
		} else {
			abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(), "[MoPub] Initialization not completed ");
		}
	}
	
	private void fillStaticNativeAd(final StaticNativeAd staticNativeAd) {
		addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(staticNativeAd.getIconImageUrl(), 0, 0));
		addImageAsset(AssetType.MAIN_IMAGE, new ImageAsset(staticNativeAd.getMainImageUrl(), 0, 0));
		addTextAsset(AssetType.TITLE_TEXT, staticNativeAd.getTitle());
		addTextAsset(AssetType.DESCRIPTION_TEXT, staticNativeAd.getText());
		addTextAsset(AssetType.CALL_TO_ACTION_TEXT, staticNativeAd.getCallToAction());
		// A rating of 4.5 becomes the text "4.5"; a null rating gives a null text asset.
		addTextAsset(AssetType.RATING, (staticNativeAd.getStarRating() != null ? String.valueOf(staticNativeAd.getStarRating()) : null));
		
		ImageAsset privacyImageAsset = new ImageAsset(staticNativeAd.getPrivacyInformationIconImageUrl(), 0, 0);
        // The privacy icon carries MoPub's bundled drawable as well as its URL.
        privacyImageAsset.setDrawable(Drawables.NATIVE_PRIVACY_INFORMATION_ICON.createDrawable(getContext()));
        addImageAsset(AssetType.PRIVACY_ICON_IMAGE, privacyImageAsset);
	}

	/**
	 * Click and impression wiring happens in renderView instead, so both hooks are empty.
	 */
	@Override
	protected void registerView(@NonNull final View view) {}

	@Override
	protected void unregisterViews() {}

	@Override
	protected synchronized void renderView(@NonNull final View view) throws Exception {
		// Icon, privacy and media views may hold a previous ad's content and are cleared first,
		// even when the ad has since been destroyed and the method then throws.
		final View iconImageView = getNativeAd().getRenderer().getViewByType(view, AdClientNativeAdBinder.ViewType.ICON_VIEW);
		if (iconImageView != null && iconImageView instanceof AdClientIconView) ((AdClientIconView)iconImageView).reset();
		
		final View privacyImageView = getNativeAd().getRenderer().getViewByType(view, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW);
		if (privacyImageView != null && privacyImageView instanceof AdClientIconView) ((AdClientIconView)privacyImageView).reset();
		
		final View mediaView = getNativeAd().getRenderer().getViewByType(view, AdClientNativeAdBinder.ViewType.MEDIA_VIEW);
		if (mediaView != null && mediaView instanceof AdClientMediaView) {
			final AdClientMediaView adClientMediaView = (AdClientMediaView)mediaView;
			if (adClientMediaView.hasContent()) adClientMediaView.resetContent();
		}
		
		if (mopubNativeAd == null) throw new Exception("[MO_PUB] Network response destroyed");
		
		// Replaced on every renderView call, so only the latest binding receives events.
		mopubNativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
            @Override
            public void onImpression(View view) {
            	AdClientLog.d("AdClientSDK", "[MO_PUB] [NATIVE] onBannerImpression");
            	// Marked sent before onShowedAd so later sendImpressionsFromSupportNetwork calls
            	// skip; isSendingImpression is cleared last.
            	setImpressionsSentBySupportNetwork(true);
            	abstractNativeAdListener.onShowedAd(getNativeAd());
            	isSendingImpression = false;
            }
 
            @Override
            public void onClick(View view) {
            	AdClientLog.d("AdClientSDK", "[MO_PUB] [NATIVE] onClick");
                // The cast relies on the renderer accepting only StaticNativeAd.
                final String clickDestinationUrl = ((StaticNativeAd)mopubNativeAd.getBaseNativeAd()).getClickDestinationUrl();
                // onClickedAd is only reported when there is a destination to open.
                if (!TextUtils.isEmpty(clickDestinationUrl)) {
                	final NativeClickHandler clickHandler = new NativeClickHandler(view.getContext());
                	clickHandler.openClickDestinationUrl(clickDestinationUrl, view);
                	abstractNativeAdListener.onClickedAd(getNativeAd());
                }
            }
        });
		
		// Clicks anywhere the renderer binds are passed to MoPub, which then calls onClick above.
		getNativeAd().getRenderer().setOnClickListener(view, new View.OnClickListener() {
			@Override
	        public void onClick(View v) {
				if (mopubNativeAd != null) {
					try {
						// NativeAd's handleClick is invoked through reflection
						Method method = mopubNativeAd.getClass().getDeclaredMethod("handleClick", new Class[]{View.class});
						method.setAccessible(true);
						// Passes the whole rendered ad view, not the clicked child v.
						method.invoke(mopubNativeAd, view);
						method.setAccessible(false);
					} catch (Exception ex) {
						AdClientLog.e("AdClientSDK", "Error retrieving MoPub native clickTrackers: " + ex.getMessage(), ex);
					}
				}
	        }
		});
		
		// Read after the null check, so mopubNativeAd is set here.
		final String privacyInformationIconClickThroughUrl = ((StaticNativeAd) mopubNativeAd.getBaseNativeAd()).getPrivacyInformationIconClickThroughUrl();
		// Without a view or a click-through URL the privacy icon gets no listener and the network
		// is not marked as supplying one.
		if (privacyImageView != null && !TextUtils.isEmpty(privacyInformationIconClickThroughUrl)) {
			privacyImageView.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                // The URL is opened by MoPub's handler, which may use a browser or a deep
	                // link.
	                new UrlHandler.Builder()
	                        .withSupportedUrlActions(
	                                UrlAction.IGNORE_ABOUT_SCHEME,
	                                UrlAction.OPEN_NATIVE_BROWSER,
	                                UrlAction.OPEN_IN_APP_BROWSER,
	                                UrlAction.HANDLE_SHARE_TWEET,
	                                UrlAction.FOLLOW_DEEP_LINK_WITH_FALLBACK,
	                                UrlAction.FOLLOW_DEEP_LINK)
	                        .build().handleUrl(view.getContext(),
	                        		privacyInformationIconClickThroughUrl);
	            }
	        });
			setSupportNetworkHasPrivacyIcon(true);
		}
	}
	
	@Override
	protected void pause() {}

	@Override
	protected void resume() {}

	@Override
	public void destroy() {
		// Both MoPub objects are destroyed and nulled, so a later renderView throws and
		// impressions are skipped.
		if (moPubNative != null) {
			moPubNative.destroy();
			moPubNative = null;
		}
		if (mopubNativeAd != null) {
			mopubNativeAd.destroy();
			mopubNativeAd = null;
		}
		moPubAdRenderer = null;
	}
	
	@Override
	public boolean isHasOwnMediaViewLogic() {
		// false leaves media view handling to the SDK's renderer.
		return false;
	}

	@Override
	public synchronized void sendImpressionsFromSupportNetwork(@NonNull View view) {
		// Only one impression is recorded per ad. The call is skipped when nothing is loaded,
		// while one is already in flight, or once the network has reported it. isSendingImpression
		// is cleared in onImpression, or when the call fails.
		if (mopubNativeAd != null && !isSendingImpression && !isImpressionsSentBySupportNetwork()) {
			// Set before the call so a second call during it is skipped.
			isSendingImpression = true;
			try {
				// NativeAd's recordImpression is invoked through reflection
				final Method recordImpression = mopubNativeAd.getClass().getDeclaredMethod("recordImpression", new Class[]{View.class});
				recordImpression.setAccessible(true);
				// Passes the view given by the caller, so MoPub records the impression against it.
				recordImpression.invoke(mopubNativeAd, view);
				recordImpression.setAccessible(false);
			} catch (Exception ex) {
				AdClientLog.e("AdClientSDK", "Error retrieving MoPub native clickTrackers: " + ex.getMessage(), ex);
				// Cleared so a later call can try again; a success leaves it set until
				// onImpression fires.
				isSendingImpression = false;
			}
		}
	}

	@Override
	public boolean waitForShowedMinimalTimeFromSupportNetwork() {
		// No minimal visible time is required before MoPub's impression counts.
		return false;
	}
}
