/*
 * Extends c.e.b.b.a.b_2 to close the progress dialog on the notch settings screen. a() and a(int)
 * cancel it and print any exception instead of throwing it. d() cancels it and calls c() on the
 * inner interstitialAd when shouldShowAd() is true. c() and e() do nothing.
 */
package app.listeners;

import android.app.Dialog;

import com.zensanix.borderlightlwp.NotchSettingsActivity;

public class NotchProgressDialogCallback extends c.e.b.b.a.b_2 {

    public final NotchSettingsActivity activity;
    public final Dialog dialog;

    public NotchProgressDialogCallback(NotchSettingsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void a() {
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

    @Override
    public void c() {

    }

    @Override
    public void d() {
        // Not guarded like the cancels above, so an exception here propagates and skips the
        // shouldShowAd check.
        dialog.cancel();
        if (activity.interstitialAd.shouldShowAd()) {
            activity.interstitialAd.interstitialAd.c();
        }
    }

    @Override
    public void e() {

    }
}
