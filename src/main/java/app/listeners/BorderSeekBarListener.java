/*
 * Seek bar listener that stores each new progress value as an int under its configured key in the
 * activity's preferences. It then runs the preview setup again so the preview reflects the value.
 */
package app.listeners;

import android.widget.SeekBar;

import com.zensanix.borderlightlwp.ZensaNixHelper;
import com.zensanix.borderlightlwp.BorderSettingsActivity;

public class BorderSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final BorderSettingsActivity activity;
    public final String key;

    public BorderSeekBarListener(BorderSettingsActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    /**
     * fromUser is not checked, so setProgress calls from code save and rebuild exactly as user
     * drags do.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        BorderSettingsActivity.getPrefs(activity)
                .edit()
                .putInt(key, i)
                .apply();
        ZensaNixHelper.initialize(activity, BorderSettingsActivity.getAnimImage(activity));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
