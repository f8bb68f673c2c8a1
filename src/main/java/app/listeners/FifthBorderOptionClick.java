/*
 * Opens the colour picker for the fifth swatch with index 4, the fifth slot in
 * BorderOptionHolder's key and swatch arrays.
 */
package app.listeners;

import android.view.View;

import com.zensanix.borderlightlwp.BorderSettingsActivity;

public class FifthBorderOptionClick implements View.OnClickListener {

    public final BorderSettingsActivity activity;

    public FifthBorderOptionClick(BorderSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showColorPicker(activity.fifthColor, 4);
    }
}
