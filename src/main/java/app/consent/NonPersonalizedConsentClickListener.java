/*
 * Click handler that closes its dialog, shows the thank_you string as a toast, stores the ad flags
 * and then records NON_PERSONALIZED in ConsentInformation.
 */
package app.consent;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.storage.FastSave;

import com.zensanix.borderlightlwp.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public final class NonPersonalizedConsentClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Context context;


    public NonPersonalizedConsentClickListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        String str = context.getResources().getString(R.string.thank_you);
        AppUtils.showToast(this.context, str);
        // These are the same values ConsentInfoListener stores for NON_PERSONALIZED: ads stay on,
        // non-personalized ads are on, and consent is marked set.
        FastSave.getInstance().putBoolean("REMOVE_ADS", false);
        FastSave.getInstance().putBoolean("SHOW_NON_PERSONALIZE_ADS", true);
        FastSave.getInstance().putBoolean("ADS_CONSENT_SET", true);
        ConsentInformation.getInstance(this.context).a(ConsentStatus.NON_PERSONALIZED);
    }
}
