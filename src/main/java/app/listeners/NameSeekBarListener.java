/*
 * Seek bar listener that stores each progress value as the name font size through FastSave, then
 * refreshes the preview through the helper's initialize with animImage.
 */
package app.listeners;

import android.widget.SeekBar;

import com.zensanix.borderlightlwp.ZensaNixHelper;
import com.zensanix.borderlightlwp.NameSettingActivity;

import app.storage.FastSave;

public class NameSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final NameSettingActivity activity;

    public NameSeekBarListener(NameSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so programmatic progress changes are saved as well, and each step
        // triggers a full re-initialize.
        FastSave.getInstance().putInt(ZensaNixHelper.nameFontSizeKey, progress);
        ZensaNixHelper.initialize(activity, activity.animImage);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
