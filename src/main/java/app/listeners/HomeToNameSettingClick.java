/*
 * Click listener that starts NameSettingActivity from the stored home activity on each tap. It
 * then passes that activity to mX.a, after the start request has been issued.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import c.e.b.b.g.a.mX;

import com.zensanix.borderlightlwp.HomeActivity;
import com.zensanix.borderlightlwp.NameSettingActivity;

public class HomeToNameSettingClick implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeToNameSettingClick(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, NameSettingActivity.class);
        activity.startActivity(intent);
        mX.a(activity);
    }
}
