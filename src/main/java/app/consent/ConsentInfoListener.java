/*
 * Receives consent-status updates, and when ConsentInformation's e() is true it writes a
 * PERSONALIZED or NON_PERSONALIZED status back to ConsentInformation, mirrors it in the FastSave
 * ad flags and marks consent as set. An UNKNOWN status opens the consent dialog with a third
 * argument of false and leaves every flag alone. When e() is false, only a log line is written.
 */
package app.consent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.storage.FastSave;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public final class ConsentInfoListener implements ConsentInfoUpdateListener {

    public final Context context;
    public final Activity activity;

    public ConsentInfoListener(Context context, Activity activity) {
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

            } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                Log.e(AppUtils.logTag, "User approve NON_PERSONALIZED Ads!");
                ConsentInformation.getInstance(context).a(ConsentStatus.NON_PERSONALIZED);
                FastSave.getInstance().putBoolean("REMOVE_ADS", false);
                FastSave.getInstance().putBoolean("SHOW_NON_PERSONALIZE_ADS", true);
            } else if (consentStatus == ConsentStatus.UNKNOWN) {
                Log.e(AppUtils.logTag, "User has neither granted nor declined consent!");
                AppUtils.showConsentDialog(context, activity, false);
                return;
            } else {
                return;
            }
            // Only the two consent branches above reach this line, because UNKNOWN and any other
            // status return first, so ADS_CONSENT_SET is left unchanged for them.
            FastSave.getInstance().putBoolean("ADS_CONSENT_SET", true);
            return;
        }
        Log.e(AppUtils.logTag, "User is not from EEA!");
    }

    @Override
    public void a(String s) {
        // The String callback only logs the text it receives and changes no flag or dialog.
        Log.e(AppUtils.logTag, "Consent Status Failed :" + s);
    }

}
