/*
 * Click listener for the back control that delegates to the name setting activity's onBackPressed,
 * acting like the system back key.
 */
package app.listeners;

import android.view.View;

import com.zensanix.borderlightlwp.NameSettingActivity;

public class NameSettingBackClick implements View.OnClickListener {

    public final NameSettingActivity activity;

    public NameSettingBackClick(NameSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.onBackPressed();

    }
}
