/*
 * Opens the colour picker for the fourth swatch with index 3, the fourth slot in
 * BorderOptionHolder's key and swatch arrays.
 */
package app.listeners;

import android.view.View;

import com.zensanix.borderlightlwp.BorderSettingsActivity;

public class FourthBorderOptionClick implements View.OnClickListener {

    public final BorderSettingsActivity activity;

    public FourthBorderOptionClick(BorderSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showColorPicker(activity.fourthColor, 3);
    }
}
