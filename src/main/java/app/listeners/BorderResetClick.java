/*
 * Click handler that hands its activity to the static BorderSettingsActivity.resetColorsOf; all of
 * the reset logic lives in that method.
 */
package app.listeners;

import android.view.View;

import com.zensanix.borderlightlwp.BorderSettingsActivity;

public class BorderResetClick implements View.OnClickListener {

    public final BorderSettingsActivity activity;

    public BorderResetClick(BorderSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BorderSettingsActivity.resetColorsOf(activity);
    }
}
