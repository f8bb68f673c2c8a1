/*
 * Click listener that starts FontStyleActivity from the name setting screen. Unlike the home
 * listeners, it makes no further call after starting the activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.zensanix.borderlightlwp.FontStyleActivity;
import com.zensanix.borderlightlwp.NameSettingActivity;

public class NameSettingFontClick implements View.OnClickListener {

    public final NameSettingActivity activity;

    public NameSettingFontClick(NameSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, FontStyleActivity.class);
        activity.startActivity(intent);
    }
}
