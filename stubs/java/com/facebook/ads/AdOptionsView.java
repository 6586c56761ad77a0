// Stand-in for Facebook Audience Network's com.facebook.ads.AdOptionsView (not served by any
// registry): an empty view, as there is no ad whose options it would offer.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {

    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
