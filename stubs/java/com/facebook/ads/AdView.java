// Stand-in for Facebook Audience Network's banner com.facebook.ads.AdView (not served by any
// registry): an empty view; no banner is ever loaded, and the code sets no listener on it.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
