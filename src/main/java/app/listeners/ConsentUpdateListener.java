/*
 * Turns the result of a consent status lookup into splash screen actions. When the check logged as
 * an EEA user passes, a PERSONALIZED or NON_PERSONALIZED status is passed back to
 * ConsentInformation and copied into three FastSave flags, while UNKNOWN opens the consent dialog.
 * Otherwise only EEA_USER false is stored. Each path except the unresolved EEA one ends by
 * requesting the splash interstitial.
 */
package app.listeners;

import android.util.Log;

import com.zensanix.borderlightlwp.SplashActivity;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import app.storage.FastSave;

public class ConsentUpdateListener implements ConsentInfoUpdateListener {

    public final SplashActivity activity;

    public ConsentUpdateListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ConsentStatus consentStatus) {
        // EEA_USER is written on both branches, so after any successful lookup it holds the latest
        // answer.
        if (ConsentInformation.getInstance(activity).e()) {
            Log.e(activity.logTag, "User is from EEA!");
            FastSave.getInstance().putBoolean("EEA_USER", true);
            if (consentStatus == ConsentStatus.PERSONALIZED) {
                Log.e("Consent Status :", "User approve PERSONALIZED Ads!");
                ConsentInformation.getInstance(activity).a(ConsentStatus.PERSONALIZED);
                FastSave.getInstance().putBoolean("REMOVE_ADS", false);
                FastSave.getInstance().putBoolean("SHOW_NON_PERSONALIZE_ADS", false);
                FastSave.getInstance().putBoolean("ADS_CONSENT_SET", true);
            } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                Log.e(activity.logTag, "User approve NON_PERSONALIZED Ads!");
                ConsentInformation.getInstance(activity).a(ConsentStatus.NON_PERSONALIZED);
                FastSave.getInstance().putBoolean("REMOVE_ADS", false);
                FastSave.getInstance().putBoolean("SHOW_NON_PERSONALIZE_ADS", true);
                FastSave.getInstance().putBoolean("ADS_CONSENT_SET", true);
            } else {
                // Any other status, null included, also lands in this else. It opens no dialog and
                // still returns, so the splash screen requests no interstitial.
                if (consentStatus == ConsentStatus.UNKNOWN) {
                    Log.e(activity.logTag, "User has neither granted nor declined consent!");
                    activity.showConsentDialog(false);
                }
                // The return skips requestInterstitial so the dialog choice decides what happens
                // next.
                return;
            }
        } else {
            Log.e(activity.logTag, "User is not from EEA!");
            FastSave.getInstance().putBoolean("EEA_USER", false);
        }
        SplashActivity.requestInterstitial(activity);
    }

    @Override
    public void a(String errorDescription) {
        Log.e("Consent Status :", "Status Failed :" + errorDescription);
        // REMOVE_ADS defaults to false, so a user with no stored flag gets the interstitial
        // request, while a user who has it set skips straight to delayHome.
        if (FastSave.getInstance().getBoolean("REMOVE_ADS", false))
            SplashActivity.delayHome(activity);
        else
            SplashActivity.requestInterstitial(activity);
    }
}
