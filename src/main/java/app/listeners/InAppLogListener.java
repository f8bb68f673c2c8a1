/*
 * Billing setup callback that logs either OK or the failed result under the tag "InApp"; the
 * HomeActivity passed to the constructor is not stored.
 */
package app.listeners;

import android.util.Log;

import app.billing.BillingHelper;
import app.billing.PurchaseResult;

import com.zensanix.borderlightlwp.HomeActivity;

public class InAppLogListener implements BillingHelper.SetupListener {

    public InAppLogListener(HomeActivity activity) {
    }

    @Override
    public void onSetupFinished(PurchaseResult result) {
        Log.e("InApp", !result.isSuccess() ? ("Failed: " + result) : "In-app set up OK");
    }
}
