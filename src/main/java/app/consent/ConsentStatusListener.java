/*
 * Handles consent-status updates like ConsentInfoListener, but each status it acts on ends by
 * opening the consent dialog with a third argument of true. When e() is true, PERSONALIZED or
 * NON_PERSONALIZED is written back to ConsentInformation and mirrored in the FastSave flags, with
 * ADS_CONSENT_SET stored inside each branch. UNKNOWN only opens the dialog, and when e() is false
 * nothing but a log line happens.
 */
package app.consent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.storage.FastSave;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public final class ConsentStatusListener implements ConsentInfoUpdateListener {

    public final Context context;
    public final Activity activity;

    public ConsentStatusListener(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void a(ConsentStatus consentStatus) {
        if (ConsentInformation.getInstance(context).e()) {
            Log.e(AppUtils.logTag, "User is from EEA!");
            if (consentStatus == ConsentStatus.PERSONALIZED) {
                Log.e(AppUtils.logTag, "User approve PERSONALIZED Ads!");
                ConsentInformation.getInstance(context).a(ConsentStatus.PERSONALIZED);
                FastSave.getInstance().putBoolean("REMOVE_ADS", false);
                FastSave.getInstance().putBoolean("SHOW_NON_PERSONALIZE_ADS", false);
                // The flag is stored before showConsentDialog is called, so it is already saved
                // when the dialog code runs.
                FastSave.getInstance().putBoolean("ADS_CONSENT_SET", true);
                AppUtils.showConsentDialog(context, activity, true);

            } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                Log.e(AppUtils.logTag, "User approve NON_PERSONALIZED Ads!");
                ConsentInformation.getInstance(context).a(ConsentStatus.NON_PERSONALIZED);
                FastSave.getInstance().putBoolean("REMOVE_ADS", false);
                FastSave.getInstance().putBoolean("SHOW_NON_PERSONALIZE_ADS", true);
                FastSave.getInstance().putBoolean("ADS_CONSENT_SET", true);
                AppUtils.showConsentDialog(context, activity, true);
            } else if (consentStatus != ConsentStatus.UNKNOWN) {
                return;
            } else {
                Log.e(AppUtils.logTag, "User has neither granted nor declined consent!");
                AppUtils.showConsentDialog(context, activity, true);
                return;
            }
            return;
        }
        Log.e(AppUtils.logTag, "User is not from EEA!");
    }

    @Override
    public void a(String s) {
        // The String callback only logs the text it receives.
        Log.e(AppUtils.logTag, "Consent Status Failed :" + s);
    }

}
