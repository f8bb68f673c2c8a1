/*
 * Click handler that starts SettingsActivity from the HomeActivity and then calls mX.a with that
 * activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import c.e.b.b.g.a.mX;

import com.zensanix.borderlightlwp.HomeActivity;
import com.zensanix.borderlightlwp.SettingsActivity;

public class OpenSettingsListener implements View.OnClickListener {

    public final HomeActivity activity;

    public OpenSettingsListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, SettingsActivity.class);
        activity.startActivity(i);
        // This runs after startActivity returns; startActivity only queues the launch, so the
        // settings screen is not yet shown at this point.
        mX.a(activity);
    }
}
