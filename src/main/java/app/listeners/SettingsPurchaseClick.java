/*
 * Click handler that starts the ad-free purchase by passing ZensaNixHelper.adFreeProductId to the
 * static SettingsActivity.startPurchase for its activity.
 */
package app.listeners;

import android.view.View;

import com.zensanix.borderlightlwp.ZensaNixHelper;
import com.zensanix.borderlightlwp.SettingsActivity;

public class SettingsPurchaseClick implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsPurchaseClick(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity.startPurchase(activity, ZensaNixHelper.adFreeProductId);
    }
}
