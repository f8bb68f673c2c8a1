/*
 * Switch listener that writes the enable-notch flag into the notch screen's preferences, then
 * re-runs the helper's initialize on animImage. The write comes first so that the refreshed
 * preview can read the new value.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.zensanix.borderlightlwp.ZensaNixHelper;
import com.zensanix.borderlightlwp.NotchSettingsActivity;

public class NotchEnableCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final NotchSettingsActivity activity;

    public NotchEnableCheckListener(NotchSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        NotchSettingsActivity.getPrefs(activity).edit().putBoolean("com.zensanix.borderlightlwp.enablenotch", isChecked).apply();
        ZensaNixHelper.initialize(activity, activity.animImage);
    }
}
