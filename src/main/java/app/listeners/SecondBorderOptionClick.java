/*
 * Opens the colour picker for the second swatch with index 1, the second slot in
 * BorderOptionHolder's key and swatch arrays.
 */
package app.listeners;

import android.view.View;

import com.zensanix.borderlightlwp.BorderSettingsActivity;

public class SecondBorderOptionClick implements View.OnClickListener {

    public final BorderSettingsActivity activity;

    public SecondBorderOptionClick(BorderSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showColorPicker(activity.secondColor, 1);
    }
}
