package app.core.listeners;

import android.content.Context;
import android.view.View;

import app.consent.AppUtils;

/**
 * The consent dialog's "learn more", on the splash and the other screens: opens the privacy policy
 * and leaves the dialog open.
 */
public class SplashLearnMoreClick implements View.OnClickListener {

    public final Context context;

    public SplashLearnMoreClick(Context context) {
        this.context = context;
    }

    /**
     * No dialog reference is held, so a tap cannot dismiss the consent dialog.
     */
    @Override
    public void onClick(View view) {
        AppUtils.openPrivacyPolicy(context);
    }
}
