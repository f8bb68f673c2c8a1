// Stand-in for the ad network's full-screen ad: a placement id and the internal delegate (a_5) that loads it.
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.ei;

public class InterstitialAd implements Ad {

    public final String placementId;
    public final ei a_5;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
        a_5 = new ei(context, this);
    }
}
