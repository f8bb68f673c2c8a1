/*
 * Watches shared preferences on behalf of the activity. A change to any of eight border or notch
 * geometry keys makes ZensaNixHelper rebuild its border path. When the hasnewimage flag becomes
 * true, the flag is cleared and the background is reloaded.
 */
package app.listeners;

import android.app.Activity;

import com.zensanix.borderlightlwp.ZensaNixHelper;

public final class PreferenceChangeListener implements android.content.SharedPreferences.OnSharedPreferenceChangeListener {

    public final Activity activity;

    public PreferenceChangeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(android.content.SharedPreferences sharedPref, String key) {
        // The key list must match the one in the wallpaper listener, or the preview and the
        // wallpaper would react to different settings.
        if(key.equals("com.zensanix.borderlightlwp.enablenotch")||key.equals("com.zensanix.borderlightlwp.radiustop")||key.equals("com.zensanix.borderlightlwp.radiusbottom")||key.equals("com.zensanix.borderlightlwp.notchwidth")||key.equals("com.zensanix.borderlightlwp.notchheight")||
                key.equals("com.zensanix.borderlightlwp.notchradiustop")||key.equals("com.zensanix.borderlightlwp.notchradiusbottom")||key.equals("com.zensanix.borderlightlwp.notchfullnessbottom"))
        {
            // The lock is this listener instance, so it only serialises rebuilds that go through
            // this same object.
            synchronized (this) {
                ZensaNixHelper.buildBorderPath();
            }
        }
        else if (key.equals("com.zensanix.borderlightlwp.hasnewimage")&&ZensaNixHelper.prefs.getBoolean("com.zensanix.borderlightlwp.hasnewimage", false)) {
            // The flag is reset to false before the reload. A later change event for this key then
            // fails the getBoolean check instead of reloading again.
            ZensaNixHelper.prefs.edit().putBoolean("com.zensanix.borderlightlwp.hasnewimage", false).apply();
            ZensaNixHelper.loadBackground(activity);
        }
    }
}
