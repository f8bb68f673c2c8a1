/*
 * Click handler that forwards a tap to the settings activity's onBackPressed, so this view acts
 * like the system back key.
 */
package app.listeners;

import android.view.View;

import com.zensanix.borderlightlwp.SettingsActivity;

public class SettingsBackClick implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsBackClick(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
