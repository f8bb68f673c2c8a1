/*
 * Opens the colour picker for the first swatch with index 0, the first slot in
 * BorderOptionHolder's key and swatch arrays.
 */
package app.listeners;

import android.view.View;

import com.zensanix.borderlightlwp.BorderSettingsActivity;

public class FirstBorderOptionClick implements View.OnClickListener {

    public final BorderSettingsActivity activity;

    public FirstBorderOptionClick(BorderSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showColorPicker(activity.firstColor, 0);
    }
}
