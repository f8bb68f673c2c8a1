package app.core.listeners;

import android.view.View;

import app.consent.AppUtils;

import com.zensanix.borderlightlwp.SplashActivity;

/**
 * The splash consent dialog's "learn more": opens the privacy policy and leaves the dialog open.
 */
public class SplashLearnMoreClick implements View.OnClickListener {

    public final SplashActivity activity;

    public SplashLearnMoreClick(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openPrivacyPolicy(activity);
    }
}
