// Stand-in for Google Mobile Ads (before v20) com.google.android.gms.ads.MobileAds (not served by
// any registry): there is no SDK to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
