/*
 * Handles a purchase result on the splash screen. A success or response 7 saves REMOVE_ADS and
 * continues through SplashActivity.delayHome, while any other result is logged and ends in
 * SplashActivity.exitApp.
 */
package app.listeners;

import android.util.Log;

import app.billing.BillingHelper;
import app.billing.Purchase;
import app.billing.PurchaseResult;
import app.consent.AppUtils;
import app.storage.FastSave;

import com.zensanix.borderlightlwp.SplashActivity;

public class SplashPurchaseListener implements BillingHelper.PurchaseListener {

    public final SplashActivity activity;

    public SplashPurchaseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(PurchaseResult result, Purchase info) {
        try {
            if (result.isSuccess()) {
                AppUtils.showToast(activity, "Ads removed successfully!");
                FastSave.getInstance().putBoolean("REMOVE_ADS", true);
                SplashActivity.delayHome(activity);
            } else if (result.response == 7) {
                // 7: item already owned
                AppUtils.showToast(activity, "Item already purchased.");
                FastSave.getInstance().putBoolean("REMOVE_ADS", true);
                SplashActivity.delayHome(activity);
            } else if (!result.isSuccess()) {
                Log.e(activity.logTag, "In-MyApp purchase failed!");
                SplashActivity.exitApp(activity);
            }
        } catch (Exception e) {
            // If any branch throws, the exception is printed, and neither delayHome nor exitApp
            // may have run.
            e.printStackTrace();
        }
    }
}
