/*
 * Extends c.e.b.b.a.b_2 to close the progress dialog on the name setting screen. a() and a(int)
 * cancel it and swallow any exception after printing it. d() cancels it and calls c() on the inner
 * interstitialAd when shouldShowAd() returns true. c() and e() are empty.
 */
package app.listeners;

import android.app.Dialog;

import com.zensanix.borderlightlwp.NameSettingActivity;

public class NameProgressDialogCallback extends c.e.b.b.a.b_2 {

    public final NameSettingActivity activity;
    public final Dialog dialog;

    public NameProgressDialogCallback(NameSettingActivity activity, Dialog dialog) {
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
        // This cancel has no try block, so a failure here propagates and the ad check below is
        // skipped.
        dialog.cancel();
        if (activity.interstitialAd.shouldShowAd()) {
            activity.interstitialAd.interstitialAd.c();
        }
    }

    @Override
    public void e() {

    }
}
