/*
 * Dialog button handler that finishes the HomeActivity and then cancels the clicked dialog; the
 * which argument is ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.zensanix.borderlightlwp.HomeActivity;

public class ExitAppListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public ExitAppListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        dialog.cancel();
    }
}
