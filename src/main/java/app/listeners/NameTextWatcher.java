/*
 * Text watcher that mirrors the name field into FastSave and redraws the preview. Only
 * onTextChanged does work; the before and after callbacks are empty.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.zensanix.borderlightlwp.ZensaNixHelper;
import com.zensanix.borderlightlwp.NameSettingActivity;

import app.storage.FastSave;

public class NameTextWatcher implements TextWatcher {

    public final NameSettingActivity activity;

    public NameTextWatcher(NameSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Each edit stores the full current text, not just the changed range, so clearing the
        // field stores an empty string and a re-initialize runs per keystroke.
        FastSave.getInstance().putString(ZensaNixHelper.nameTextKey, s.toString());
        ZensaNixHelper.initialize(activity, activity.animImage);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
