/*
 * Billing setup listener for the splash screen. It logs success or failure at error level under
 * the activity's logTag, includes the result's string form on failure, and changes no state.
 */
package app.listeners;

import android.util.Log;

import com.zensanix.borderlightlwp.SplashActivity;
import app.billing.BillingHelper;
import app.billing.PurchaseResult;

public class SplashSetupCallback implements BillingHelper.SetupListener {

    public final SplashActivity activity;

    public SplashSetupCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(PurchaseResult result) {
        if (!result.isSuccess()) {
            Log.e(activity.logTag, "In-MyApp setup Failed: " + result);
        } else {
            Log.e(activity.logTag, "In-app setup OK");
        }
    }
}
