/*
 * Click handler that hands the settings activity to AppUtils.rateApp and does nothing else itself.
 */
package app.listeners;

import android.view.View;

import com.zensanix.borderlightlwp.SettingsActivity;
import app.consent.AppUtils;

public class SettingsRateClick implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsRateClick(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.rateApp(activity);
    }
}
