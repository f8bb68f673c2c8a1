/*
 * Handles the outcome of the ad-removal purchase on the settings screen. A success, or response 7,
 * stores REMOVE_ADS true and hides the ad layout, the ad-free option and its divider. Only success
 * shows the restart dialog, and any other result changes nothing.
 */
package app.listeners;

import android.view.View;

import com.zensanix.borderlightlwp.R;
import com.zensanix.borderlightlwp.SettingsActivity;
import app.consent.AppUtils;
import app.storage.FastSave;
import app.billing.BillingHelper;
import app.billing.PurchaseResult;
import app.billing.Purchase;

public class PurchaseResultListener implements BillingHelper.PurchaseListener {

    public final SettingsActivity activity;

    public PurchaseResultListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(PurchaseResult result, Purchase data) {
        // An exception such as a missing view is printed instead of escaping the billing callback.
        // Any flag written before it stays written.
        try {
            if (result.isSuccess()) {
                AppUtils.showToast(activity, "Ads removed successfully.");
                FastSave.getInstance().putBoolean("REMOVE_ADS", true);
                activity.showRestartDialog();
                // extraLayout is looked up again by id here and then hidden.
                activity.extraLayout = activity.findViewById(R.id.ad_layout);
                activity.extraLayout.setVisibility(View.GONE);
                activity.adFreeLayout.setVisibility(View.GONE);
                activity.adFreeDivider.setVisibility(View.GONE);
            } else if (result.response == 7) {
                AppUtils.showToast(activity, "Item already purchased.");
                FastSave.getInstance().putBoolean("REMOVE_ADS", true);
                activity.extraLayout = activity.findViewById(R.id.ad_layout);
                activity.extraLayout.setVisibility(View.GONE);
                activity.adFreeLayout.setVisibility(View.GONE);
                activity.adFreeDivider.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
