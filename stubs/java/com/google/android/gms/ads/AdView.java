// Stand-in for Google Mobile Ads (before v20) banner com.google.android.gms.ads.AdView (not served
// by any registry): an empty view inflated from layouts; no banner is ever loaded, and the code
// sets no listener on it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
