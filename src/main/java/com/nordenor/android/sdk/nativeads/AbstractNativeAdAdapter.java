package com.nordenor.android.sdk.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;

import com.nordenor.android.sdk.listeners.AbstractNativeAdListener;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.nativeads.asset.VideoAsset;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.util.AdClientLog;

/**
 * A network's native ad adapter. The constructor registers it with its AdClientNativeAd; the app
 * then calls {@link #loadAd()}, and {@link AdClientNativeAd#renderView(View)} once the ad is
 * received. Results reach the app through {@link #abstractNativeAdListener}.
 */
public abstract class AbstractNativeAdAdapter {

    /**
     * The native ad's listener; never null.
     */
    public final AbstractNativeAdListener abstractNativeAdListener;

    private final AdNetworkType networkType;
    private final Context context;
    private final AdClientNativeAd nativeAd;
    private View adView;
    private volatile boolean showedMinimalTimeFromSupportNetwork;
    private volatile boolean impressionsSentBySupportNetwork;
    private volatile boolean supportNetworkHasPrivacyIcon;

    protected AbstractNativeAdAdapter(AdNetworkType networkType, Context context,
                                      AdClientNativeAd nativeAd) throws Exception {
        this.networkType = networkType;
        this.context = context;
        this.nativeAd = nativeAd;
        this.abstractNativeAdListener = nativeAd.getNativeAdListener();
        nativeAd.setAdapter(this);
    }

    /**
     * Whether load() must run on the main thread; otherwise it runs on the caller's thread.
     */
    protected abstract boolean loadInUiThread();

    protected abstract void load() throws Exception;

    protected abstract void renderView(@NonNull View view) throws Exception;

    protected abstract void registerView(@NonNull View view);

    protected abstract void unregisterViews();

    protected abstract void pause();

    protected abstract void resume();

    public abstract void destroy();

    /**
     * True when the adapter puts its network's own view into the AdClientMediaView; the SDK then
     * leaves the media view to it.
     */
    protected abstract boolean isHasOwnMediaViewLogic();

    /**
     * True when the network reports the minimal on-screen time itself through
     * {@link #setShowedMinimalTimeFromSupportNetwork(boolean)}.
     */
    public abstract boolean waitForShowedMinimalTimeFromSupportNetwork();

    /**
     * Starts loading. An exception from load() is reported to the listener as a failure.
     */
    public void loadAd() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    load();
                } catch (Exception e) {
                    AdClientLog.d("AdClientSDK", "[" + networkType + "] " + e.getMessage(), e);
                    abstractNativeAdListener.onFailedToReceiveAd(nativeAd, e.getMessage());
                }
            }
        };
        if (loadInUiThread() && Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(task);
        } else {
            task.run();
        }
    }

    protected Context getContext() {
        return context;
    }

    public AdClientNativeAd getNativeAd() {
        return nativeAd;
    }

    /**
     * The app's ad view last rendered, or null before the first render.
     */
    protected View getAdView() {
        return adView;
    }

    void setAdView(View adView) {
        this.adView = adView;
    }

    protected NativeAdMediaControllerCallback getNativeAdMediaControllerCallback() {
        return nativeAd.getNativeAdMediaControllerCallback();
    }

    protected void addImageAsset(AssetType type, ImageAsset asset) {
        nativeAd.addImageAsset(type, asset);
    }

    protected void addTextAsset(AssetType type, String text) {
        nativeAd.addTextAsset(type, text);
    }

    protected void addVideoAsset(VideoAsset asset) {
        nativeAd.addVideoAsset(asset);
    }

    protected void setClickUrl(String url) {
        nativeAd.setClickUrl(url);
    }

    public boolean isShowedMinimalTimeFromSupportNetwork() {
        return showedMinimalTimeFromSupportNetwork;
    }

    public void setShowedMinimalTimeFromSupportNetwork(boolean value) {
        showedMinimalTimeFromSupportNetwork = value;
    }

    /**
     * When true, the SDK does not trigger an impression itself.
     */
    public boolean isImpressionsSentBySupportNetwork() {
        return impressionsSentBySupportNetwork;
    }

    public void setImpressionsSentBySupportNetwork(boolean value) {
        impressionsSentBySupportNetwork = value;
    }

    /**
     * Called once a rendered view is registered and the network does not count impressions
     * itself, so the adapter can fire the network's impression. The default does nothing.
     */
    public void sendImpressionsFromSupportNetwork(@NonNull View view) {
    }

    /**
     * When true, the network shows its own privacy icon and the SDK leaves the privacy icon view
     * alone.
     */
    protected boolean isHasSupportNetworkPrivacyIcon() {
        return supportNetworkHasPrivacyIcon;
    }

    protected void setSupportNetworkHasPrivacyIcon(boolean value) {
        supportNetworkHasPrivacyIcon = value;
    }

    public boolean isRequiredViewsPresent() {
        return true;
    }

    /**
     * Playback hooks of a media view; position is the percent viewed, 0 to 100.
     */
    public void onMediaStarted(boolean firstStart, int position) {
    }

    public void onMediaStopped(boolean firstStart, int position) {
    }
}
