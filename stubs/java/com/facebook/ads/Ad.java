// Stand-in for Facebook Audience Network's com.facebook.ads.Ad (not served by any registry):
// the type the listeners receive for the ad that answered.
package com.facebook.ads;

public interface Ad {
}
