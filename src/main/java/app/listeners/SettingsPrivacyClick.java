/*
 * Click handler that opens the privacy policy by calling AppUtils.openPrivacyPolicy directly with
 * the settings activity as context.
 */
package app.listeners;

import android.view.View;

import com.zensanix.borderlightlwp.SettingsActivity;
import app.consent.AppUtils;

public class SettingsPrivacyClick implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsPrivacyClick(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openPrivacyPolicy(activity);
    }
}
