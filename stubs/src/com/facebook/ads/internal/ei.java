// Stand-in for the ad network's ad delegate: loadAd() reports onAdLoaded through the listener on the main looper.
package com.facebook.ads.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.InterstitialAd;

public class ei {

    public final bv a_5;
    public final by b;
    public final InterstitialAd c_4;

    public ei(Context context, InterstitialAd ad) {
        a_5 = new bv();
        b = new by(context, a_5);
        c_4 = ad;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (a_5.c != null) {
                    a_5.c.onAdLoaded(c_4);
                }
            }
        });
    }
}
