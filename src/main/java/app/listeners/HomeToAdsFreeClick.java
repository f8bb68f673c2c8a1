/*
 * Click listener that passes the home activity it was built with, plus the ad-free product id from
 * the helper class, to HomeActivity.launchPurchase on every tap.
 */
package app.listeners;

import android.view.View;

import com.zensanix.borderlightlwp.ZensaNixHelper;
import com.zensanix.borderlightlwp.HomeActivity;

public class HomeToAdsFreeClick implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeToAdsFreeClick(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        HomeActivity.launchPurchase(activity, ZensaNixHelper.adFreeProductId);

    }
}
