/*
 * Click handler that first cancels its dialog and then calls SplashActivity.exitApp for the
 * activity. The dialog is gone before the exit path starts.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zensanix.borderlightlwp.SplashActivity;

public class SplashDismissClick implements View.OnClickListener {

    public final SplashActivity activity;
    public final Dialog dialog;

    public SplashDismissClick(SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        SplashActivity.exitApp(activity);
    }
}
