/*
 * Dialog button listener that records REMOVE_ADS as true through FastSave and finishes the
 * activity held in the static SettingsActivity.activeActivity, if any. It then relaunches the app
 * through its launcher intent and cancels the dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.zensanix.borderlightlwp.SettingsActivity;

import app.storage.FastSave;

public class SettingsRemoveAdsListener implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;

    public SettingsRemoveAdsListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Saved before the relaunch so that the restarted app reads the new value.
        FastSave.getInstance().putBoolean("REMOVE_ADS", true);

        // activeActivity is a static reference that may be null when no settings screen is
        // registered; finish is called only when it is set.
        if (SettingsActivity.activeActivity != null)
            SettingsActivity.activeActivity.finish();

        // Relaunch the app from its launcher entry so the new setting takes effect
        final Intent mStartActivity = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
        // CLEAR_TOP drops any activities above an existing instance of the launcher activity, so
        // the restart lands on a fresh home screen.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(mStartActivity);
        dialog.cancel();
    }
}
