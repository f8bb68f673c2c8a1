package app.listeners;

import android.view.View;

import com.zensanix.borderlightlwp.BorderSettingsActivity;

/**
 * Resets the border colors when clicked.
 */
public class BorderSettingsOpenClick implements View.OnClickListener {

    public final BorderSettingsActivity activity;

    public BorderSettingsOpenClick(BorderSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Despite the class name, this resets the colors rather than opening settings.
        BorderSettingsActivity.resetColorsOf(activity);
    }
}
