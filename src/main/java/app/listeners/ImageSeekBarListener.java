/*
 * Seek bar listener that writes each progress value as an int into the image screen's preferences,
 * under the key given at construction. It then re-runs the helper's initialize on the activity's
 * animImage view, so the preview follows the bar.
 */
package app.listeners;

import android.widget.SeekBar;

import com.zensanix.borderlightlwp.ZensaNixHelper;
import com.zensanix.borderlightlwp.ImageSettingsActivity;

public class ImageSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final ImageSettingsActivity activity;
    public final String key;

    public ImageSeekBarListener(ImageSettingsActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so programmatic progress changes, such as setting the bar's initial
        // value, are also written back.
        ImageSettingsActivity.getPrefs(activity).edit().putInt(key, progress).apply();
        ZensaNixHelper.initialize(activity, activity.animImage);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
