/*
 * Handles the personalised choice in the consent dialog. It closes the dialog, shows a thank-you
 * toast, passes PERSONALIZED to ConsentInformation, writes FastSave flags for ads on, personalised
 * and consent set, and finally asks the splash screen to request its interstitial.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zensanix.borderlightlwp.R;
import com.zensanix.borderlightlwp.SplashActivity;
import app.consent.AppUtils;
import app.storage.FastSave;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class ConsentPersonalizedClick implements View.OnClickListener {

    public final SplashActivity activity;
    public final Dialog dialog;

    public ConsentPersonalizedClick(SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        String thanks = activity.getString(R.string.thank_you);
        AppUtils.showToast(activity, thanks);
        ConsentInformation.getInstance(activity).a(ConsentStatus.PERSONALIZED);
        FastSave.getInstance().putBoolean("REMOVE_ADS", false);
        // The only difference from the non-personalised handler is SHOW_NON_PERSONALIZE_ADS, which
        // is false here.
        FastSave.getInstance().putBoolean("SHOW_NON_PERSONALIZE_ADS", false);
        FastSave.getInstance().putBoolean("ADS_CONSENT_SET", true);
        // Runs after all three flags are written, so anything it reads from FastSave already sees
        // this choice.
        SplashActivity.requestInterstitial(activity);
    }
}
