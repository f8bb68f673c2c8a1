/*
 * Handles the result of the ad-free purchase. A success or response code 7 shows a toast and sets
 * REMOVE_ADS to true, while any other failure changes nothing.
 */
package app.consent;

import android.content.Context;

import app.billing.BillingHelper;
import app.billing.Purchase;
import app.billing.PurchaseResult;
import app.storage.FastSave;

public final class PurchaseResultHandler implements BillingHelper.PurchaseListener {

    public final Context context;

    public PurchaseResultHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onPurchaseFinished(PurchaseResult result, Purchase purchase) {
        try {
            if (result.isSuccess()) {
                AppUtils.showToast(context, "Ads removed successfully!");
                FastSave.getInstance().putBoolean("REMOVE_ADS", true);
            } else if (result.response == 7) {
                // 7: item already owned
                AppUtils.showToast(context, "Item already purchased.");
                FastSave.getInstance().putBoolean("REMOVE_ADS", true);
            }
        } catch (Exception e) {
            // An exception from the toast or FastSave is printed and swallowed, so no Exception
            // propagates back to the billing helper.
            e.printStackTrace();
        }
    }
}
