// Stand-in for the ad network's shared ad state: the listener (c), the invalidated flag (b) and the ad on screen.
package com.facebook.ads.internal;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class bv {

    public InterstitialAdListener c;
    public boolean b;
    public InterstitialAd shown;

    public void a(InterstitialAd ad) {
        shown = ad;
    }
}
