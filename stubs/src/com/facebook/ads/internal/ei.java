// Stand-in for the ad network's ad delegate: loadAd() reports onAdLoaded through the listener on the main looper, or,
// without a network, onError with a network error.
package com.facebook.ads.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.AdError;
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
        NetworkInfo network = ((ConnectivityManager) b.c_4.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        final boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (a_5.c != null && online) {
                    a_5.c.onAdLoaded(c_4);
                } else if (a_5.c != null) {
                    a_5.c.onError(c_4, new AdError(1000, "Network Error"));
                }
            }
        });
    }
}
