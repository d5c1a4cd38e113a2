// Stand-in for MoPub's BaseNativeAd: the content of a native ad.
package com.mopub.nativeads;

public abstract class BaseNativeAd {
}
