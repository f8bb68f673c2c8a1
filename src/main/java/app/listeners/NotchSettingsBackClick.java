/*
 * Click listener for the back control that delegates to the notch settings activity's
 * onBackPressed, acting like the system back key.
 */
package app.listeners;

import android.view.View;

import com.zensanix.borderlightlwp.NotchSettingsActivity;

public class NotchSettingsBackClick implements View.OnClickListener {

    public final NotchSettingsActivity activity;

    public NotchSettingsBackClick(NotchSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.onBackPressed();
    }
}
