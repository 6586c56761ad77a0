// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAdView (not served by any
// registry). The stand-in NativeAd never loads, so there is nothing to draw: render gives an
// empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {

    public static View render(Context context, NativeAd nativeAd, NativeAdViewAttributes attributes) {
        return new View(context);
    }
}
