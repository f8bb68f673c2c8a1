/*
 * Ad event callbacks for the border settings screen. Every callback with a body cancels the dialog
 * it was given, and d() also triggers the activity's interstitial when it is allowed.
 */
package app.listeners;

import android.app.Dialog;

import com.zensanix.borderlightlwp.BorderSettingsActivity;

public class BorderAdListener extends c.e.b.b.a.b_2 {

    public final BorderSettingsActivity activity;
    public final Dialog dialog;

    public BorderAdListener(BorderSettingsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void c() {

    }

    @Override
    public void e() {

    }

    @Override
    public void d() {
        dialog.cancel();
        // shouldShowAd decides whether c() runs at all, so a false result only closes the dialog.
        if (activity.interstitialAd.shouldShowAd()) {
            activity.interstitialAd.interstitialAd.c();
        }
    }

    @Override
    public void a() {
        // The exception is printed here instead of being thrown out of the callback.
        try {
            dialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(int i) {
        try {
            dialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
