// Stand-in for the ads service's full-screen ad: a load reports loaded on the main looper, or, without a network,
// failed with code 2 (network error); showing shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import c.e.b.b.a.b_2;

/**
 * Loading only checks connectivity and posts loaded, or failure code 2, to the main looper, where
 * the real ad service fetches an ad from its servers; Display.c() logs instead of showing an ad.
 */
public class InterstitialAd {

    public final Context context;
    public final Display interstitialAd = new Display();
    public String adUnitId;
    public AdRequest request;
    public b_2 listener;
    public boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        loaded = false;
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        final boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = online;
                if (listener != null && online) {
                    listener.d();
                } else if (listener != null) {
                    listener.a(2);
                }
            }
        });
    }

    public boolean shouldShowAd() {
        return loaded;
    }

    public class Display {

        // show
        public void c() {
            Log.d("InterstitialAd", "show " + adUnitId + ": nothing to show");
        }
    }
}
