/*
 * Switch listener that saves the name-border flag through the FastSave singleton, then calls the
 * helper's initialize with the activity's animImage view so the preview reflects it. FastSave.init
 * must already have run.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.zensanix.borderlightlwp.ZensaNixHelper;
import com.zensanix.borderlightlwp.NameSettingActivity;

import app.storage.FastSave;

public class NameEnableCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final NameSettingActivity activity;

    public NameEnableCheckListener(NameSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        FastSave.getInstance().putBoolean(ZensaNixHelper.nameBorderKey, isChecked);
        ZensaNixHelper.initialize(activity, activity.animImage);
    }
}
