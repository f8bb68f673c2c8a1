/*
 * Click handler that closes its dialog, shows the thank_you string as a toast, stores the ad flags
 * and then records PERSONALIZED in ConsentInformation.
 */
package app.consent;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.storage.FastSave;

import com.zensanix.borderlightlwp.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public final class PersonalizedConsentClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Context context;


    public PersonalizedConsentClickListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        String str = this.context.getResources().getString(R.string.thank_you);
        AppUtils.showToast(context, str);
        // These match what ConsentInfoListener stores for PERSONALIZED: ads stay on,
        // non-personalized ads are off, and ADS_CONSENT_SET is true.
        FastSave.getInstance().putBoolean("REMOVE_ADS", false);
        FastSave.getInstance().putBoolean("SHOW_NON_PERSONALIZE_ADS", false);
        FastSave.getInstance().putBoolean("ADS_CONSENT_SET", true);
        ConsentInformation.getInstance(this.context).a(ConsentStatus.PERSONALIZED);
    }
}
