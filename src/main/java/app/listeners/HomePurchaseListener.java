/*
 * Handles the ad-free purchase result on the home screen. On success or response 7 it sets
 * REMOVE_ADS, calls hideAds, and hides both the ad_layout view and the remove-ads layout; any
 * other failure does nothing.
 */
package app.listeners;

import android.view.View;

import app.billing.BillingHelper;
import app.billing.Purchase;
import app.billing.PurchaseResult;
import app.consent.AppUtils;
import app.storage.FastSave;

import com.zensanix.borderlightlwp.HomeActivity;
import com.zensanix.borderlightlwp.R;

public class HomePurchaseListener implements BillingHelper.PurchaseListener {
    public final HomeActivity activity;

    public HomePurchaseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(PurchaseResult result, Purchase info) {
        try {
            if (result.isSuccess()) {
                AppUtils.showToast(activity, "Ads removed successfully.");
                // The flag is written before any view work, so it stays saved even if a later step
                // throws and the catch below swallows the exception.
                FastSave.getInstance().putBoolean("REMOVE_ADS", true);
                activity.hideAds();
                activity.adLayout = activity.findViewById(R.id.ad_layout);
                activity.adLayout.setVisibility(View.GONE);

                HomeActivity.getRemoveAdsLayout(activity).setVisibility(View.GONE);
            } else if (result.response == 7) {
                // 7: item already owned
                AppUtils.showToast(activity, "Item already purchased.");
                FastSave.getInstance().putBoolean("REMOVE_ADS", true);

                // These are the same steps as the success branch, except that hideAds runs last
                // here.
                activity.adLayout = activity.findViewById(R.id.ad_layout);
                activity.adLayout.setVisibility(View.GONE);

                HomeActivity.getRemoveAdsLayout(activity).setVisibility(View.GONE);
                activity.hideAds();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
