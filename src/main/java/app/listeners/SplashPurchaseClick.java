/*
 * Click handler on the splash dialog that cancels the dialog first and then starts the ad-free
 * purchase by passing ZensaNixHelper.adFreeProductId to SplashActivity.purchaseProduct.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zensanix.borderlightlwp.ZensaNixHelper;
import com.zensanix.borderlightlwp.SplashActivity;

public class SplashPurchaseClick implements View.OnClickListener {

    public final SplashActivity activity;
    public final Dialog dialog;

    public SplashPurchaseClick(SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        SplashActivity.purchaseProduct(activity, ZensaNixHelper.adFreeProductId);
    }
}
