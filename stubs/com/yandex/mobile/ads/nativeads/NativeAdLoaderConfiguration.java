// Stand-in for Yandex's NativeAdLoaderConfiguration: the block id a native loader requests.
package com.yandex.mobile.ads.nativeads;

public class NativeAdLoaderConfiguration {

    final String blockId;

    private NativeAdLoaderConfiguration(String blockId) {
        this.blockId = blockId;
    }

    public static class Builder {

        private final String blockId;

        public Builder(String blockId, boolean shouldLoadImagesAutomatically) {
            this.blockId = blockId;
        }

        /**
         * Image sizes and the automatic image flag are ignored here, unlike in Yandex's builder.
         */
        public Builder setImageSizes(String[] imageSizes) {
            return this;
        }

        public NativeAdLoaderConfiguration build() {
            return new NativeAdLoaderConfiguration(blockId);
        }
    }
}
