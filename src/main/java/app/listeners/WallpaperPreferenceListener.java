/*
 * Preference listener for the wallpaper engine. A change to any of eight border or notch geometry
 * keys rebuilds the engine's border path. When the hasnewimage flag becomes true, the flag is
 * cleared and the engine reloads its background.
 */
package app.listeners;

import com.zensanix.borderlightlwp.BorderlightWallpaperService.BorderEngine;

public class WallpaperPreferenceListener implements android.content.SharedPreferences.OnSharedPreferenceChangeListener {

    public final BorderEngine engine;

    public WallpaperPreferenceListener(BorderEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onSharedPreferenceChanged(android.content.SharedPreferences sharedPreferences, String key) {
        // The key list must match the one in PreferenceChangeListener so the wallpaper and the
        // preview react to the same settings.
        if(
                key.equals("com.zensanix.borderlightlwp.enablenotch")||
                key.equals("com.zensanix.borderlightlwp.radiustop")||
                key.equals("com.zensanix.borderlightlwp.radiusbottom")||
                key.equals("com.zensanix.borderlightlwp.notchwidth")||
                key.equals("com.zensanix.borderlightlwp.notchheight")||
                key.equals("com.zensanix.borderlightlwp.notchradiustop")||
                key.equals("com.zensanix.borderlightlwp.notchradiusbottom")||
                key.equals("com.zensanix.borderlightlwp.notchfullnessbottom"))
        {
            // The lock is this listener instance, so it only serialises rebuilds that go through
            // this same object.
            synchronized (this) {
                BorderEngine.rebuildBorderPath(engine);
            }
        }
        else if (key.equals("com.zensanix.borderlightlwp.hasnewimage")&&BorderEngine.getPreferences(engine).getBoolean("com.zensanix.borderlightlwp.hasnewimage", false)) {
            // The flag is reset to false before the reload. A later change event for this key then
            // fails the getBoolean check instead of reloading again.
            BorderEngine.getPreferences(engine).edit().putBoolean("com.zensanix.borderlightlwp.hasnewimage", false).apply();
            BorderEngine.reloadBackground(engine);
        }
    }

}
