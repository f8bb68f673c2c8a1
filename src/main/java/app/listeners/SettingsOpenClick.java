/*
 * Click handler that opens the privacy policy through the static
 * SettingsActivity.openPrivacyPolicyFromActivity, not through AppUtils directly.
 */
package app.listeners;

import android.view.View;

import com.zensanix.borderlightlwp.SettingsActivity;

public class SettingsOpenClick implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsOpenClick(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity.openPrivacyPolicyFromActivity(activity);
    }
}
