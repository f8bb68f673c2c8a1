package app.consent;

import android.content.Context;
import android.view.View;

/**
 * The consent dialog's "learn more": opens the privacy policy and leaves the dialog open.
 */
public final class PrivacyPolicyClickListener implements View.OnClickListener {

    public final Context context;

    public PrivacyPolicyClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openPrivacyPolicy(context);
    }
}
