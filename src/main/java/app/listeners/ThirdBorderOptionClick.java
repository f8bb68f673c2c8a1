package app.listeners;

import android.view.View;

import com.zensanix.borderlightlwp.BorderSettingsActivity;

/**
 * Opens the color picker for the third color, at slot 2.
 */
public class ThirdBorderOptionClick implements View.OnClickListener {

    public final BorderSettingsActivity activity;

    public ThirdBorderOptionClick(BorderSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showColorPicker(activity.thirdColor, 2);
    }
}
