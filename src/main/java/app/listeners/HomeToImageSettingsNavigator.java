/*
 * Implements c.f.a.b_2 by starting ImageSettingsActivity from the stored home activity whenever
 * a() is invoked, with no permission check of its own.
 */
package app.listeners;

import android.content.Intent;

import com.zensanix.borderlightlwp.HomeActivity;
import com.zensanix.borderlightlwp.ImageSettingsActivity;

public class HomeToImageSettingsNavigator implements c.f.a.b_2 {

    public final HomeActivity activity;

    public HomeToImageSettingsNavigator(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Intent intent = new Intent(activity, ImageSettingsActivity.class);
        activity.startActivity(intent);
    }
}
