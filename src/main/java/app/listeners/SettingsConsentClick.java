package app.listeners;

import android.view.View;

import com.zensanix.borderlightlwp.SettingsActivity;
import com.zensanix.borderlightlwp.ZensaNixHelper;
import app.consent.AppUtils;

/**
 * Shows the consent form only when a network is available, and otherwise asks the user to connect.
 */
public class SettingsConsentClick implements View.OnClickListener {

    /**
     * Used for the connectivity check and the toast.
     */
    public final SettingsActivity activity;

    public SettingsConsentClick(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The consent request needs a connection. Offline, no request is made and only the toast
        // appears.
        if (ZensaNixHelper.isNetworkAvailable(activity)) {
            // Passes the static active activity, which is not necessarily the same instance as
            // activity.
            AppUtils.showConsent(SettingsActivity.activeActivity);
        } else {
            AppUtils.showToast(activity, "Please enable your internet connection!");
        }
    }
}
