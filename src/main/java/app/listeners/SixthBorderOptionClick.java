/*
 * Opens the colour picker for the sixth swatch with index 5, the last slot in BorderOptionHolder's
 * key and swatch arrays.
 */
package app.listeners;

import android.view.View;

import com.zensanix.borderlightlwp.BorderSettingsActivity;

public class SixthBorderOptionClick implements View.OnClickListener {

    public final BorderSettingsActivity activity;

    public SixthBorderOptionClick(BorderSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showColorPicker(activity.sixthColor, 5);
    }
}
