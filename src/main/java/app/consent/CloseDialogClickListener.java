/*
 * Click handler that cancels its dialog and then calls AppUtils.restartApp with the stored
 * activity, in that order.
 */
package app.consent;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class CloseDialogClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Activity activity;

    public CloseDialogClickListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        AppUtils.restartApp(activity);
    }
}
