/*
 * Click listener that opens ImageSettingsActivity from the home activity, asking for storage
 * permission first on API 23 and later when that is needed. Whichever branch runs, the activity is
 * passed to mX.a afterwards, so that call happens on every tap, even when only the permission
 * request was made.
 */
package app.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import c.e.b.b.g.a.mX;

import com.zensanix.borderlightlwp.HomeActivity;
import com.zensanix.borderlightlwp.ImageSettingsActivity;

public class HomeToImageSettingsClick implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeToImageSettingsClick(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Runtime permission checks exist only from API 23 (M); older versions grant at install,
        // so they open the screen directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Permission is requested only when both read and write are ungranted. Example: read
            // granted and write denied fails the && and falls to the else branch, so the screen
            // opens.
            if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                HomeActivity.askStoragePermission(activity);
            } else {
                Intent intent = new Intent(activity, ImageSettingsActivity.class);
                activity.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(activity, ImageSettingsActivity.class);
            activity.startActivity(intent);
        }
        mX.a(activity);
    }
}
