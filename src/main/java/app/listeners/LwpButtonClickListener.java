/*
 * Builds an intent for the system's change-live-wallpaper screen that names
 * BorderlightWallpaperService as the component to preview, and starts it from the HomeActivity
 * that owns the button. The ComponentName is built from that activity, so it points at the service
 * in this app's own package.
 */
package app.listeners;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.zensanix.borderlightlwp.BorderlightWallpaperService;
import com.zensanix.borderlightlwp.HomeActivity;

/**
 * Opens the system live-wallpaper preview for this app's wallpaper, where the user sets it.
 */
public class LwpButtonClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public LwpButtonClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(activity, BorderlightWallpaperService.class));
        activity.startActivity(intent);
    }
}
