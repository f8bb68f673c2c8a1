/*
 * Click listener that starts BorderSettingsActivity from the stored home activity on each tap. It
 * then passes that same activity to mX.a, after the start request has been issued.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import c.e.b.b.g.a.mX;

import com.zensanix.borderlightlwp.BorderSettingsActivity;
import com.zensanix.borderlightlwp.HomeActivity;

public class HomeToBorderSettingsClick implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeToBorderSettingsClick(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BorderSettingsActivity.class);
        activity.startActivity(intent);
        mX.a(activity);
    }
}
