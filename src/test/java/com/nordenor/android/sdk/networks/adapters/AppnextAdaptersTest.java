/*
 * Exercises the Appnext adapters against the shared event fixture: each interstitial type and the
 * rewarded wrapper through load and show, and the native adapter through asset mapping, rendering
 * inside Appnext's NativeAdView and image fetching. A static URL stream handler serves https
 * requests from the servedImages map, so every fetched image is a tiny PNG whose width tells which
 * URL was served. serve fills that map before a load, and fetchedWidth reads the width back once
 * the bitmap reaches the view. The map is static, so entries from one test stay visible to later
 * ones.
 */
package com.nordenor.android.sdk.networks.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.appnext.nativeads.NativeAdView;
import com.appnext.nativeads.PrivacyIcon;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder.ViewType;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.view.AdClientIconView;
import com.nordenor.android.sdk.nativeads.view.AdClientMediaView;
import com.nordenor.android.sdk.networks.adapters.appnext.InterstitialType;
import com.nordenor.android.sdk.networks.adapters.fullscreen.AppnextInterstitialWrapper;
import com.nordenor.android.sdk.networks.adapters.nativeads.AppnextNativeAdapter;
import com.nordenor.android.sdk.networks.adapters.rewarded.AppnextRewarded;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.view.AdWrapper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppnextAdaptersTest extends AdEventsFixture {

    /** The image hosts' answers: PNGs by URL; any other https URL can't be fetched. */
    private static final Map<String, byte[]> servedImages = new HashMap<>();

    static {
        // The JDK allows this factory to be set only once per JVM, so it is installed in a static
        // block; returning null for any protocol other than https leaves those protocols on the
        // JDK's default handlers.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            protected URLConnection openConnection(URL url) {
                return new URLConnection(url) {
                    // Nothing happens on connect; the map is read only when the stream is opened,
                    // so serve calls made after the factory is installed still take effect.
                    public void connect() { }
                    public InputStream getInputStream() throws IOException {
                        byte[] png = servedImages.get(url.toString());
                        // A URL with no served image fails like an unreachable host, which is the
                        // failure path an adapter's image fetch sees.
                        if (png == null) throw new IOException("not served: " + url);
                        return new ByteArrayInputStream(png);
                    }
                };
            }
        });
    }

    /**
     * Encodes a width-by-1 RGB image as PNG and registers it under url, replacing any earlier
     * bytes for that url; the width is the marker that fetchedWidth later reads back.
     */
    private static void serve(String url, int width) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, 1, BufferedImage.TYPE_INT_RGB), "png", png);
        servedImages.put(url, png.toByteArray());
    }

    /** The width of the image that view shows once its fetch has arrived on the main thread. */
    private static int fetchedWidth(ImageView view) throws InterruptedException {
        // Polls up to 500 times with a 10 ms sleep, about five seconds in all, idling the main
        // looper each time because the decoded bitmap is posted to the main thread; if no drawable
        // arrives by then, the getBitmap call on null throws and the test fails.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            idleMainLooper();
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void videoAndInterstitialLoadThenShow() throws Exception {
        // Events are cleared for each type so that one type's sequence does not leak into the
        // next, and the type's name is the assertion message, which identifies the failing type.
        for (InterstitialType type : InterstitialType.values()) {
            events.clear();
            assertEquals(type.name(), asList("received", "showed", "closed"),
                    shown(AppnextInterstitialWrapper.getWrapper(activity, adView(), type, "p1")));
        }
    }

    @Test
    public void rewardedFailsBeforeLoadThenRewardsBeforeClosing() throws Exception {
        AdWrapper wrapper = AppnextRewarded.getWrapper(activity, adView(), "p1");
        // Showing before any load reports a failure first; shown then loads and shows the same
        // wrapper, so both sequences end up in one list, with the reward before the close.
        wrapper.showAd();
        assertEquals(asList("failed Error displaying rewarded ad", "received", "showed", "rewarded", "closed"),
                shown(wrapper));
    }

    @Test
    public void nativeAdHoldsAssetsAndRendersInsideAppnextView() throws Exception {
        AdClientNativeAd ad = nativeAd(activity, binder(0).bindView(ViewType.PRIVACY_ICON_VIEW, 5));
        // The test expects the first of these categories, "games", to come back as the subtitle
        // text.
        ad.getParamParser().setTargetingParams(
                new TargetingParams.Builder().setCategories(asList("games", "news")).build());
        assertEquals(asList("received"), loaded(new AppnextNativeAdapter(activity, ad, "p1")));
        assertEquals("Title p1", ad.getTextAsset(AssetType.TITLE_TEXT));
        assertEquals("games", ad.getTextAsset(AssetType.SUBTITLE_TEXT));
        assertTrue(ad.getVideoAsset() != null);

        // The placeholder bound as the privacy view has id 5, explicit padding and a 30 by 40
        // size, and the Appnext PrivacyIcon must take on all of these.
        FrameLayout layout = layout();
        AdClientIconView privacy = new AdClientIconView(activity);
        privacy.setId(5);
        privacy.setPadding(1, 2, 3, 4);
        layout.addView(privacy, new FrameLayout.LayoutParams(30, 40));
        // The layout is given a parent before rendering because rendering puts Appnext's
        // NativeAdView in its place, which the next lines read through layout.getParent().
        new FrameLayout(activity).addView(layout);
        assertTrue(ad.renderView(layout));

        NativeAdView appnextView = (NativeAdView) layout.getParent();
        // The PrivacyIcon is the first child of the NativeAdView and carries the placeholder's 30
        // by 40 size and its right padding of 3.
        View icon = appnextView.getChildAt(0);
        assertTrue(icon instanceof PrivacyIcon);
        assertEquals(30, icon.getLayoutParams().width);
        assertEquals(40, icon.getLayoutParams().height);
        assertEquals(3, icon.getPaddingRight());
        assertEquals("Title p1", text(layout, 2));
        // Idling lets the posted impression run, so "showed" is recorded before the click adds
        // "clicked".
        idleMainLooper();
        layout.findViewById(2).performClick();
        assertEquals(asList("received", "showed", "clicked"), events);
    }

    @Test
    public void renderedAdShowsItsFetchedImagesAndASecondAdItsOwn() throws Exception {
        // Each ad id gets its own icon and wide image with distinct widths 2 to 5, so a width read
        // back shows which ad's image reached the view.
        serve("https://appnext.invalid/p1/icon.png", 2);
        serve("https://appnext.invalid/p1/wide.png", 3);
        serve("https://appnext.invalid/p2/icon.png", 4);
        serve("https://appnext.invalid/p2/wide.png", 5);
        FrameLayout layout = layout();
        AdClientIconView icon = (AdClientIconView) layout.findViewById(1);
        AdClientMediaView media = (AdClientMediaView) layout.findViewById(4);
        // Both ads render into the same layout, so the second ad must replace the first ad's
        // images. For p1, first is 2, giving an icon width of 2 and a media width of 3; for p2,
        // first is 4, giving 4 and 5.
        for (String id : asList("p1", "p2")) {
            AdClientNativeAd ad = nativeAd();
            loaded(new AppnextNativeAdapter(activity, ad, id));
            assertTrue(ad.renderView(layout));
            int first = id.equals("p1") ? 2 : 4;
            assertEquals(first, fetchedWidth(icon.getImageView()));
            assertEquals(first + 1, fetchedWidth(media.getImageView()));
        }
    }

    @Test
    public void nativeLoadWithEmptyIdFailsWithAppnextsMessage() throws Exception {
        // An empty placement id fails the load, and the text after "failed" is the adapter's
        // message.
        assertEquals(asList("failed No ads for placement ''"),
                loaded(new AppnextNativeAdapter(activity, nativeAd(), "")));
    }
}
