// Stand-in for Facebook Audience Network's com.facebook.ads.AdSize (not served by any registry):
// only the banner size the code asks for.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
