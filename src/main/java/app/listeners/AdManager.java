/*
 * Static helper for full-screen ads. showInterstitial opens a small dialog using the fb_int
 * layout, then builds and loads a Facebook InterstitialAd. shouldShowAd throttles how often
 * callers should show an ad, using one counter that all callers share.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import com.zensanix.borderlightlwp.ZensaNixHelper;
import com.zensanix.borderlightlwp.R;
import com.facebook.ads.InterstitialAd;

public class AdManager {

    @SuppressLint("StaticFieldLeak")
    public static InterstitialAd interstitialAd;
    /**
     * Only the latest dialog is held here; each showInterstitial call replaces it.
     */
    public static Dialog dialog;
    public static int limit = 4;
    public static int interval = 2;
    public static int counter;

    public static void showInterstitial(final Activity activity) {
        try {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.fb_int);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } catch (Exception exception) {
            // A failure while building or showing the dialog is printed, and the ad is still
            // created and loaded below.
            exception.printStackTrace();
        }
        interstitialAd = new InterstitialAd(activity, ZensaNixHelper.facebookPlacementId);
        interstitialAd.a_5.loadAd();
        // attach the interstitial callbacks
        interstitialAd.a_5.a_5.c = new InterstitialAdHandler();
    }

    // true when the counter reaches the interval; the counter resets once it reaches the limit
    public static boolean shouldShowAd() {
        // Example with limit 4 and interval 2: four calls return false, true, false, false, and
        // the fourth call resets counter to 0, so one call in four returns true.
        counter = counter + 1;
        if (counter == limit || counter == interval) {
            if (counter >= limit) {
                counter = 0;
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
