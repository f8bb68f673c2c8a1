/*
 * Extends c.e.b.b.a.b_2 to close the progress dialog opened on the image settings screen. a() and
 * a(int) cancel it inside try blocks that print and swallow any exception. d() cancels it and,
 * when the activity's interstitialAd.shouldShowAd() is true, calls c() on the inner
 * interstitialAd. c() and e() do nothing.
 */
package app.listeners;

import android.app.Dialog;

import com.zensanix.borderlightlwp.ImageSettingsActivity;

public class ImageProgressDialogCallback extends c.e.b.b.a.b_2 {

    public final ImageSettingsActivity activity;
    public final Dialog dialog;

    public ImageProgressDialogCallback(ImageSettingsActivity activity, Dialog dialog) {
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
        // Unlike a() and a(int), this cancel is not wrapped in a try block, so an exception here
        // propagates and skips the check below.
        dialog.cancel();
        if (activity.interstitialAd.shouldShowAd()) {
            activity.interstitialAd.interstitialAd.c();
        }
    }

    @Override
    public void e() {

    }
}
