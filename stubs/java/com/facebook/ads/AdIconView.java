// Stand-in for Facebook Audience Network's com.facebook.ads.AdIconView (not served by any
// registry): a plain view, inflated from layouts.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
