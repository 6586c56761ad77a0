// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAdViewAttributes (not served by
// any registry): the colours a rendered native ad would use.
package com.facebook.ads;

public class NativeAdViewAttributes {
    private int backgroundColor;
    private int titleTextColor;
    private int descriptionTextColor;
    private int buttonColor;
    private int buttonTextColor;

    public NativeAdViewAttributes setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setDescriptionTextColor(int color) {
        descriptionTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        buttonColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        buttonTextColor = color;
        return this;
    }
}
