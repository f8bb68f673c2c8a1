/*
 * Logs the outcome of billing setup and does nothing else: a failed result is appended to the
 * message, and success logs a fixed line under AppUtils.logTag.
 */
package app.consent;

import android.util.Log;

import app.billing.BillingHelper;
import app.billing.PurchaseResult;

public final class InAppSetupStatusLogger implements BillingHelper.SetupListener {

    @Override
    public void onSetupFinished(PurchaseResult result) {
        if (!result.isSuccess()) {
            Log.e(AppUtils.logTag, ("In-app set up Failed: " + result));
        } else {
            Log.e(AppUtils.logTag, "In-app set up OK");
        }
    }
}
