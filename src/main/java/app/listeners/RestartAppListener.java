/*
 * Dialog button handler that sets REMOVE_ADS to true, relaunches the app's launch activity and
 * then cancels the dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import app.storage.FastSave;

import com.zensanix.borderlightlwp.HomeActivity;

public class RestartAppListener implements DialogInterface.OnClickListener {

    public final HomeActivity activity;

    public RestartAppListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FastSave.getInstance().putBoolean("REMOVE_ADS", true);

        Intent i = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(
                activity.getBaseContext().getPackageName());
        // CLEAR_TOP finishes any activities above an existing instance of the launch activity in
        // its task, so the app comes back at its entry screen.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
        dialog.cancel();
    }
}
