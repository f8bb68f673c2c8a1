/*
 * Click handler that closes its dialog and starts the purchase of ZensaNixHelper.adFreeProductId
 * through the shared AppUtils.billingHelper, with a PurchaseResultHandler receiving the outcome.
 */
package app.consent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zensanix.borderlightlwp.ZensaNixHelper;

public final class PurchaseClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Context context;
    public final Activity activity;

    public PurchaseClickListener(Dialog dialog, Context context, Activity activity) {
        this.dialog = dialog;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        // AppUtils.billingHelper is a static field and must be non-null when the click happens.
        AppUtils.billingHelper.launchPurchaseFlow(activity, ZensaNixHelper.adFreeProductId, 10001, new PurchaseResultHandler(context), "");
    }
}
