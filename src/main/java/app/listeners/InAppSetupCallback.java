/*
 * Billing setup listener for the settings screen. It logs at error level whether setup succeeded,
 * keeps no reference to the activity and changes no state.
 */
package app.listeners;

import android.util.Log;

import com.zensanix.borderlightlwp.SettingsActivity;
import app.billing.BillingHelper;
import app.billing.PurchaseResult;

public class InAppSetupCallback implements BillingHelper.SetupListener {

    public InAppSetupCallback(SettingsActivity activity) {
    }

    @Override
    public void onSetupFinished(PurchaseResult result) {
        if (!result.isSuccess()) {
            Log.e("InApp", "Failed: " + result);
        } else {
            Log.e("InApp", "In-app set up OK");
        }
    }
}
