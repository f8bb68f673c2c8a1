/*
 * Lazily created singleton around the app's default SharedPreferences, held in static fields. init
 * must run first to set prefs; otherwise getInstance throws FastSaveException. Writes use apply,
 * which updates memory at once and persists in the background. Each getter checks contains first
 * and returns the caller's default when the key is absent.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class FastSave {

    public static SharedPreferences prefs;
    public static FastSave instance;

    public static FastSave getInstance() {
        if (instance == null) {
            // prefs is checked before any instance is built, so calling getInstance before init
            // throws and leaves no singleton behind.
            if (prefs == null)
                throw new FastSaveException("FastSave Library must be initialized inside your application class by calling FastSave.init(getApplicationContext)");
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (FastSave.class) {
                if (instance == null) instance = new FastSave();
            }
        }
        return instance;
    }

    /**
     * Calling init again replaces prefs, and the existing singleton then uses the new preferences
     * because it reads the static field.
     */
    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public String getString(String key, String def) {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // rather than returning def.
        if (this.contains(key)) return prefs.getString(key, def);
        return def;
    }

    public int getInt(String key, int def) {
        if (this.contains(key)) return prefs.getInt(key, def);
        return def;
    }

    public boolean getBoolean(String key, boolean def) {
        if (this.contains(key)) return prefs.getBoolean(key, def);
        return def;
    }

    public boolean contains(String key) {
        // A missing key is logged at error level on every lookup, so repeated reads of a never-set
        // key log each time.
        if (prefs.getAll().containsKey(key)) return true;
        else {
            Log.e("FastSave", "No element founded in sharedPrefs with the key " + key);
            return false;
        }
    }
}
