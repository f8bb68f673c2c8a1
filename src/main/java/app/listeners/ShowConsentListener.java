/*
 * Dialog button handler that calls AppUtils.showConsent with the HomeActivity and then cancels the
 * clicked dialog; the which argument is not used.
 */
package app.listeners;

import android.content.DialogInterface;

import app.consent.AppUtils;

import com.zensanix.borderlightlwp.HomeActivity;

public class ShowConsentListener implements DialogInterface.OnClickListener {

    public final HomeActivity activity;

    public ShowConsentListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.showConsent(activity);
        dialog.cancel();
    }
}
