package app.consent;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.storage.b_2;

import com.zensanix.borderlightlwp.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/**
 * Records non-personalized consent; only SHOW_NON_PERSONALIZE_ADS differs from the personalized
 * path.
 */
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
        // Clearing REMOVE_ADS here turns ads back on for any earlier ad-free flag as well.
        b_2.a().b("REMOVE_ADS", false);
        b_2.a().b("SHOW_NON_PERSONALIZE_ADS", true);
        b_2.a().b("ADS_CONSENT_SET", true);
        ConsentInformation.a(this.context).a(ConsentStatus.NON_PERSONALIZED);
    }
}
