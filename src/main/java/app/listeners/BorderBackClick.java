/*
 * Click handler that forwards a tap to the settings activity's onBackPressed, so this view acts
 * like the system back key.
 */
package app.listeners;

import android.view.View;

import com.zensanix.borderlightlwp.BorderSettingsActivity;

public class BorderBackClick implements View.OnClickListener {

    public final BorderSettingsActivity activity;

    public BorderBackClick(BorderSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
