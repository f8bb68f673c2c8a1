/*
 * Billing setup callback that only logs, under AppUtils.logTag: the result itself on failure, or a
 * fixed OK message on success.
 */
package app.consent;

import android.util.Log;

import app.billing.BillingHelper;
import app.billing.PurchaseResult;

public final class InAppSetupLogger implements BillingHelper.SetupListener {

    @Override
    public void onSetupFinished(PurchaseResult result) {
        if (!result.isSuccess()) {
            Log.e(AppUtils.logTag, ("In-app set up Failed: " + result));
        } else {
            Log.e(AppUtils.logTag, "In-app set up OK");
        }
    }
}
