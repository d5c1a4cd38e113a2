/*
 * Connects the Yandex mobile ads native loader to the SDK's native ad pipeline. load() initializes
 * the Yandex SDK and builds a loader for the block id. Its listener copies the returned ad's
 * images and texts into the base class's assets, keeps the ad in yandexNativeAd and reports
 * success or failure to abstractNativeAdListener. renderView() must follow a successful load: it
 * wraps the host layout in the Yandex view class matching the ad kind, hands that view the host's
 * bound child views, and binds the stored ad. destroy() drops the stored ad, after which
 * renderView throws.
 */
package com.nordenor.android.sdk.networks.adapters.nativeads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordenor.android.sdk.managers.AdsEnabledChecker;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdRenderer;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.nativeads.AbstractNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.view.AdClientIconView;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.networks.adapters.YandexSdkInitializer;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAdAssets;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.NativeAdImage;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdLoaderConfiguration;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAd;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAdView;
import com.yandex.mobile.ads.nativeads.NativeContentAd;
import com.yandex.mobile.ads.nativeads.NativeContentAdView;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;

import java.util.ArrayList;

public class YandexNativeAdAdapter extends AbstractNativeAdAdapter {

	/**
	 * Either an app-install or a content ad. It is null until a load callback succeeds and again
	 * after destroy(), and renderView refuses to run while it is null.
	 */
	private NativeGenericAd yandexNativeAd;
	/**
	 * Passed to YandexSdkInitializer on every load() call.
	 */
	private String apiKey;
	/**
	 * Identifies the ad unit in the loader configuration built by load().
	 */
	private String blockId;


	/**
	 * Only stores the credentials; no SDK or network work happens until load() runs.
	 */
	public YandexNativeAdAdapter(@NonNull Context context, AdClientNativeAd nativeAd, String apiKey, String blockId) throws Exception {
		super(AdNetworkType.YANDEX, context, nativeAd);
		this.apiKey = apiKey;
		this.blockId = blockId;
	}

	/**
	 * Chooses which Yandex view class and bind call renderView uses. Any ad that is not a content
	 * ad is treated as an app-install ad.
	 */
	private boolean isContentAd() {
		return yandexNativeAd instanceof NativeContentAd;
	}

	@Override
	protected boolean loadInUiThread() {
		return false;
	}

	@Override
	protected void load() throws Exception {
		// Runs on every load before the loader is created, so the SDK is set up with the stored
		// key before any request is made.
		YandexSdkInitializer.initialize(getContext(), apiKey);

		// The flag and the three size names go straight to the Yandex builder. Loaded images then
		// arrive as bitmaps whose width and height are read in the callbacks below.
		final NativeAdLoaderConfiguration loaderConfiguration =
			new NativeAdLoaderConfiguration.Builder(blockId, true)
				.setImageSizes(new String[]{"small", "medium", "large"})
				.build();

		// Built with the application context rather than the context given to the constructor.
		NativeAdLoader nativeAdLoader = new NativeAdLoader(getContext().getApplicationContext(), loaderConfiguration);

		// One callback is expected per request. Each path ends by notifying
		// abstractNativeAdListener of either success or failure.
		nativeAdLoader.setOnLoadListener(new NativeAdLoader.OnLoadListener() {
			@Override
			public void onAdFailedToLoad(
					@NonNull final AdRequestError error) {
				AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: onAdFailedToLoad: " + error.getDescription());
				abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(), "Error code: " + error.getDescription());
			}

			@Override
			public void onAppInstallAdLoaded(@NonNull NativeAppInstallAd appInstallAd) {
				NativeAdAssets assets = appInstallAd.getAdAssets();
				// The favicon serves as a fallback when the ad has no icon. If both are null, no
				// ICON_IMAGE asset is added.
				NativeAdImage iconImage = assets.getIcon();
				if (iconImage != null) {
					addImageAsset(AssetType.ICON_IMAGE,
						new ImageAsset(iconImage.getBitmap(),
								iconImage.getWidth(),
								iconImage.getHeight()));
				} else {
					iconImage = assets.getFavicon();
					if (iconImage != null) {
						addImageAsset(AssetType.ICON_IMAGE,
							new ImageAsset(iconImage.getBitmap(), iconImage.getWidth(),
									iconImage.getHeight()));
					}
				}

				NativeAdImage mainImage = assets.getImage();
				if (mainImage != null) {
					addImageAsset(AssetType.MAIN_IMAGE,
						new ImageAsset(mainImage.getBitmap(), mainImage.getWidth(),
								mainImage.getHeight()));
				}
				// Texts are passed exactly as Yandex returns them, with no null check here.
				addTextAsset(AssetType.TITLE_TEXT, assets.getTitle());
				addTextAsset(AssetType.DESCRIPTION_TEXT, assets.getBody());
				addTextAsset(AssetType.CALL_TO_ACTION_TEXT, assets.getCallToAction());
				addTextAsset(AssetType.SPONSORED_TEXT, assets.getSponsored());
				addTextAsset(AssetType.AGE_TEXT, assets.getAge());
				addTextAsset(AssetType.WARNING_TEXT, assets.getWarning());

				// The ad is stored only after all its assets are copied and just before success is
				// reported, so renderView never sees an ad whose assets are missing.
				yandexNativeAd = appInstallAd;

				AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: onAppInstallAdLoaded");
				abstractNativeAdListener.onReceivedAd(getNativeAd(), true);
			}

			@Override
			public void onContentAdLoaded(@NonNull NativeContentAd contentAd) {
				// Content ads are accepted only when every view listed in isRequiredViewsPresent
				// and a MEDIA_VIEW are bound. Otherwise the ad is dropped, reported as a failure,
				// and yandexNativeAd keeps its previous value. App-install ads above get no such
				// check.
				if (isRequiredViewsPresent() && getNativeAd().isViewBound(AdClientNativeAdBinder.ViewType.MEDIA_VIEW)) {
					NativeAdAssets assets = contentAd.getAdAssets();
					NativeAdImage iconImage = assets.getIcon();
					if (iconImage != null) {
						addImageAsset(AssetType.ICON_IMAGE,
							new ImageAsset(iconImage.getBitmap(),
									iconImage.getWidth(),
									iconImage.getHeight()));
					} else {
						iconImage = assets.getFavicon();
						if (iconImage != null) {
							addImageAsset(AssetType.ICON_IMAGE,
								new ImageAsset(iconImage.getBitmap(), iconImage.getWidth(),
										iconImage.getHeight()));
						}
					}

					NativeAdImage mainImage = assets.getImage();
					if (mainImage != null) {
						addImageAsset(AssetType.MAIN_IMAGE,
							new ImageAsset(mainImage.getBitmap(), mainImage.getWidth(),
									mainImage.getHeight()));
					}
					addTextAsset(AssetType.TITLE_TEXT, assets.getTitle());
					addTextAsset(AssetType.DESCRIPTION_TEXT, assets.getBody());
					addTextAsset(AssetType.CALL_TO_ACTION_TEXT, assets.getCallToAction());
					addTextAsset(AssetType.SPONSORED_TEXT, assets.getSponsored());
					addTextAsset(AssetType.AGE_TEXT, assets.getAge());
					addTextAsset(AssetType.WARNING_TEXT, assets.getWarning());

					yandexNativeAd = contentAd;

					AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: onContentAdLoaded");
					abstractNativeAdListener.onReceivedAd(getNativeAd(), true);
				} else {
					abstractNativeAdListener
							.onFailedToReceiveAd(getNativeAd(), "[YANDEX] [NATIVE]: required views not present");
				}
			}
		});

		final AdRequest.Builder builder = new AdRequest.Builder();
		// Targeting is attached only when AdsEnabledChecker allows it. Otherwise a request with no
		// targeting at all is sent.
		if (AdsEnabledChecker.isEnabled(getContext())){
			TargetingParams targetingParams = getNativeAd().getParamParser().getTargetingParams();
			if (targetingParams != null) {
				// An explicit location in the targeting params wins. The location watcher's last
				// fix is the fallback, and it is also used below when there are no targeting
				// params.
				if (targetingParams.getLocation() != null) {
					builder.withLocation(targetingParams.getLocation());
				} else {
					if (getNativeAd().getLocationWatcher() != null && getNativeAd().getLocationWatcher().getLocation() != null){
						builder.withLocation(getNativeAd().getLocationWatcher().getLocation());
					}
				}

				if (targetingParams.getSearchQueries() != null){
					String separator = ",";
					// Example: the queries "shoes" and "running" become "shoes,running".
					String result = TextUtils.join(separator, targetingParams.getSearchQueries());
					builder.withContextQuery(result);
				}

				if (targetingParams.getKeywords() != null){
					// The keywords are handed over as a new ArrayList built from the targeting
					// collection.
					builder.withContextTags(new ArrayList<>(targetingParams.getKeywords()));
				}

			} else {
				if (getNativeAd().getLocationWatcher() != null && getNativeAd().getLocationWatcher().getLocation() != null){
					builder.withLocation(getNativeAd().getLocationWatcher().getLocation());
				}
			}
		}

		// Returns without a result; the outcome arrives through the listener set above.
		nativeAdLoader.loadAd(builder.build());
	}

	@Override
	protected synchronized void renderView(@NonNull View v) throws Exception {
		// Only AdClientIconView icons are told to load here. A plain ImageView icon is not loaded,
		// but it is still handed to the Yandex view below.
		View iconView = getNativeAd().getRenderer().getViewByType(v, AdClientNativeAdBinder.ViewType.ICON_VIEW);
		if (iconView != null && iconView instanceof AdClientIconView) {
			((AdClientIconView) iconView).loadIcon();
		}

		View privacyIconView = getNativeAd().getRenderer().getViewByType(v, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW);
		if (privacyIconView != null && privacyIconView instanceof AdClientIconView) {
			((AdClientIconView) privacyIconView).loadIcon();
		}

		View mainImageView = getNativeAd().getRenderer().getViewByType(v, AdClientNativeAdBinder.ViewType.MEDIA_VIEW);
		if (mainImageView != null && mainImageView instanceof AdClientMediaView) {
			// Video starts only when the media view reports that one is available.
			if (((AdClientMediaView) mainImageView).isVideoAvailable()){
				((AdClientMediaView) mainImageView).startVideo();
			}
		}

		// Null when no load has succeeded or destroy() has run. The caller gets an exception
		// instead of a bind.
		if (yandexNativeAd == null){
			throw new Exception("[YANDEX] Network response destroyed");
		}

		// Only leaving the application is forwarded, and it counts as a click; open and close are
		// only logged.
		yandexNativeAd.setAdEventListener(new NativeAdEventListener() {
			@Override
			public void onAdClosed() {
				AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: onAdClosed");
			}

			@Override
			public void onAdLeftApplication() {
				AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: onAdLeftApplication");
				abstractNativeAdListener.onClickedAd(getNativeAd());
			}

			@Override
			public void onAdOpened() {
				AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: onAdOpened");
			}
		});

		if (isContentAd()) {
			// The Yandex container is created with the application context and inserted into the
			// host view v, so the host's child views can be registered with it below.
			NativeContentAdView adView = new NativeContentAdView(v.getContext().getApplicationContext());
			AdClientNativeAdRenderer.insertAdNetworkAdView(v, adView, true);
			

			// The icon may be an AdClientIconView that wraps an ImageView, or a plain ImageView.
			// Any other view type is not registered.
			if (iconView != null) {
				ImageView imageView = null;
				if (iconView instanceof AdClientIconView){
					imageView = ((AdClientIconView) iconView).getImageView();
				} else if (iconView instanceof ImageView) {
					imageView = (ImageView) iconView;
				}
				if (imageView != null) {
					adView.setIconView(imageView);
				}
			}

			if (mainImageView != null) {
				ImageView imageView = null;
				if (mainImageView instanceof AdClientMediaView){
					imageView = ((AdClientMediaView) mainImageView).getImageView();
				} else if (mainImageView instanceof ImageView) {
					imageView = (ImageView) mainImageView;
				}
				if (imageView != null) {
					adView.setImageView(imageView);
				}
			}

			View titleView = getNativeAd().getRenderer()
					.getViewByType(v, AdClientNativeAdBinder.ViewType.TITLE_TEXT_VIEW);
			// An instanceof check also rejects null, so a view that is not bound is simply left
			// unregistered.
			if (titleView instanceof TextView) {
				adView.setTitleView((TextView) titleView);
			}

			View descriptionView = getNativeAd().getRenderer()
					.getViewByType(v, AdClientNativeAdBinder.ViewType.DESCRIPTION_TEXT_VIEW);
			if (descriptionView instanceof TextView) {
				adView.setBodyView((TextView) descriptionView);
			}

			View callToActionView = getNativeAd().getRenderer()
					.getViewByType(v, AdClientNativeAdBinder.ViewType.CALL_TO_ACTION_VIEW);
			// The call to action is registered only when it is a Button; a TextView used for it is
			// skipped.
			if (callToActionView instanceof Button) {
				adView.setCallToActionView((Button)callToActionView);
			}

			View ageView = getNativeAd().getRenderer()
					.getViewByType(v, AdClientNativeAdBinder.ViewType.AGE_TEXT_VIEW);
			if (ageView instanceof TextView) {
				adView.setAgeView((TextView) ageView);
			}

			View sponsoredView = getNativeAd().getRenderer()
					.getViewByType(v, AdClientNativeAdBinder.ViewType.SPONSORED_TEXT_VIEW);
			if (sponsoredView instanceof TextView) {
				adView.setSponsoredView((TextView) sponsoredView);
			}

			View warningView = getNativeAd().getRenderer()
					.getViewByType(v, AdClientNativeAdBinder.ViewType.WARNING_TEXT_VIEW);
			if (warningView instanceof TextView) {
				adView.setWarningView((TextView) warningView);
			}

			// A bind failure is logged and rethrown as a plain Exception that keeps the
			// NativeAdException as its cause.
			try {
				((NativeContentAd) yandexNativeAd).bindContentAd(adView);
			} catch (NativeAdException e) {
				AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: bind error: " + e.getMessage(), e);
				throw new Exception("[YANDEX] [NATIVE]: bind error: " + e.getMessage(), e);
			}
		} else {
			// Same wiring as the content branch, but with the app-install view class and the
			// app-install bind call.
			NativeAppInstallAdView adView = new NativeAppInstallAdView(v.getContext().getApplicationContext());
			AdClientNativeAdRenderer.insertAdNetworkAdView(v, adView, true);
			

			if (iconView != null) {
				ImageView imageView = null;
				if (iconView instanceof AdClientIconView){
					imageView = ((AdClientIconView) iconView).getImageView();
				} else if (iconView instanceof ImageView) {
					imageView = (ImageView) iconView;
				}
				if (imageView != null) {
					adView.setIconView(imageView);
				}
			}

			if (mainImageView != null) {
				ImageView imageView = null;
				if (mainImageView instanceof AdClientMediaView){
					imageView = ((AdClientMediaView) mainImageView).getImageView();
				} else if (mainImageView instanceof ImageView) {
					imageView = (ImageView) mainImageView;
				}
				if (imageView != null) {
					adView.setImageView(imageView);
				}
			}

			View titleView = getNativeAd().getRenderer()
					.getViewByType(v, AdClientNativeAdBinder.ViewType.TITLE_TEXT_VIEW);
			if (titleView instanceof TextView) {
				adView.setTitleView((TextView) titleView);
			}

			View descriptionView = getNativeAd().getRenderer()
					.getViewByType(v, AdClientNativeAdBinder.ViewType.DESCRIPTION_TEXT_VIEW);
			if (descriptionView instanceof TextView) {
				adView.setBodyView((TextView) descriptionView);
			}

			View callToActionView = getNativeAd().getRenderer()
					.getViewByType(v, AdClientNativeAdBinder.ViewType.CALL_TO_ACTION_VIEW);
			if (callToActionView instanceof Button) {
				adView.setCallToActionView((Button)callToActionView);
			}

			View ageView = getNativeAd().getRenderer()
					.getViewByType(v, AdClientNativeAdBinder.ViewType.AGE_TEXT_VIEW);
			if (ageView instanceof TextView) {
				adView.setAgeView((TextView) ageView);
			}

			View sponsoredView = getNativeAd().getRenderer()
					.getViewByType(v, AdClientNativeAdBinder.ViewType.SPONSORED_TEXT_VIEW);
			if (sponsoredView instanceof TextView) {
				adView.setSponsoredView((TextView) sponsoredView);
			}

			View warningView = getNativeAd().getRenderer()
					.getViewByType(v, AdClientNativeAdBinder.ViewType.WARNING_TEXT_VIEW);
			if (warningView instanceof TextView) {
				adView.setWarningView((TextView) warningView);
			}

			try {
				((NativeAppInstallAd) yandexNativeAd).bindAppInstallAd(adView);
			} catch (NativeAdException e) {
				AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: bind error: " + e.getMessage(), e);
				throw new Exception("[YANDEX] [NATIVE]: bind error: " + e.getMessage(), e);
			}
		}

		// Reached only when binding did not throw.
		setSupportNetworkHasPrivacyIcon(false);
	}


	/**
	 * Left empty; the only view work this adapter does is in renderView.
	 */
	@Override
	protected void registerView(@NonNull View v) {

	}

	@Override
	protected void unregisterViews() {

	}

	@Override
	protected void pause() {

	}

	@Override
	protected void resume() {

	}

	/**
	 * Only clears the reference, after which renderView throws. A load still in flight can set it
	 * again when its callback fires.
	 */
	@Override
	public void destroy() {
		if (yandexNativeAd != null){
			yandexNativeAd = null;
		}
	}

	@Override
	protected boolean isHasOwnMediaViewLogic() {
		return false;
	}

	@Override
	public boolean isImpressionsSentBySupportNetwork() {
		return true;
	}

	@Override
	public boolean waitForShowedMinimalTimeFromSupportNetwork() {
		return false;
	}

	/**
	 * Method check for required assets
	 * @return true if all required views are bound
	 */
	@Override
	public boolean isRequiredViewsPresent() {

		// Rebuilt on every call. All eight view types must be bound, and the loop returns false at
		// the first one that is missing. MEDIA_VIEW is not in this list; the content-ad callback
		// checks it separately.
		AdClientNativeAdBinder.ViewType [] MANDATORY_ASSETS = {
				AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW,
				AdClientNativeAdBinder.ViewType.TITLE_TEXT_VIEW,
				AdClientNativeAdBinder.ViewType.CALL_TO_ACTION_VIEW,
				AdClientNativeAdBinder.ViewType.AGE_TEXT_VIEW,
				AdClientNativeAdBinder.ViewType.DESCRIPTION_TEXT_VIEW,
				AdClientNativeAdBinder.ViewType.ICON_VIEW,
				AdClientNativeAdBinder.ViewType.SPONSORED_TEXT_VIEW,
				AdClientNativeAdBinder.ViewType.WARNING_TEXT_VIEW
		};

		for (AdClientNativeAdBinder.ViewType viewType : MANDATORY_ASSETS){
			if (!getNativeAd().isViewBound(viewType)){
				return false;
			}
		}
		return true;
	}
}
