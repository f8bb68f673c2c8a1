/*
 * Click listener that starts NotchSettingsActivity from the stored home activity on each tap. It
 * then passes that activity to mX.a, after the start request has been issued.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import c.e.b.b.g.a.mX;

import com.zensanix.borderlightlwp.HomeActivity;
import com.zensanix.borderlightlwp.NotchSettingsActivity;

public class HomeToNotchSettingsClick implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeToNotchSettingsClick(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NotchSettingsActivity.class);
        activity.startActivity(intent);
        mX.a(activity);
    }
}
