// Stand-in for Facebook Audience Network's com.facebook.ads.AdError (not served by any registry).
// The stand-in ads only ever answer NO_FILL.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No Fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
