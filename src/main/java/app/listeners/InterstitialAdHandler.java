/*
 * Facebook interstitial listener. When the ad loads, it closes AdManager's dialog and then runs
 * the show step by hand through the SDK's internal objects. On error it only closes that dialog,
 * and it ignores all other events.
 */
package app.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.internal.bt;
import com.facebook.ads.internal.bw;
import com.facebook.ads.internal.by;
import com.facebook.ads.internal.ei;

/**
 * Listener for the Facebook interstitial ad.
 */
public final class InterstitialAdHandler implements InterstitialAdListener {
    @Override
    public void onAdLoaded(Ad ad) {
        // The dialog is closed first so it is gone before any display starts.
        AdManager.dialog.cancel();
        // shows the loaded interstitial
        ei delegate = AdManager.interstitialAd.a_5;
        by adapter = delegate.b;
        InterstitialAd loadedAd = delegate.c_4;
        // Work continues only when the state check tagged "show()" returns false; when it returns
        // true, nothing further happens.
        if (!adapter.d.a(bt.a_2.SHOWING, "show()")) {
            adapter.f.a(loadedAd);
            // When this flag is set, the code calls a with 1011 and null, and no display object is
            // created or used.
            if (adapter.b.b) {
                adapter.a(1011, null);
            } else {
                bw display = adapter.g;
                // Created the first time it is needed and stored back in adapter.g, so later loads
                // reuse the same object.
                if (display == null) {
                    adapter.g = new bw(adapter.f, adapter, adapter.c_4);
                    display = adapter.g;
                }
                display.e();
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AdManager.dialog.cancel();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
