/*
 * Static helpers behind the consent flow and a few app actions. requestConsent and showConsent
 * both ask the consent SDK for a status update with the app's publisher id. Each passes the answer
 * to a listener class, which decides whether showConsentDialog runs and with which cancelable
 * flag; the tests expect a non-cancelable dialog on a first request with unknown status and a
 * cancelable one from settings. showConsentDialog replaces the shared billingHelper, builds the
 * dialog from the consent layout and gives each button its own listener. The remaining methods
 * each start a single activity: relaunch, store listing, text share or privacy policy.
 */
package app.consent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.billing.BillingHelper;
import app.core.listeners.SplashLearnMoreClick;

import com.google.ads.consent.ConsentInformation;
import com.zensanix.borderlightlwp.R;
import com.zensanix.borderlightlwp.ZensaNixHelper;

/**
 * Consent flow, the consent dialog and small app actions shared by the screens and listeners.
 */
public class AppUtils {

    public static String logTag = "AppUtils :";
    /**
     * Set up each time the consent dialog opens; its "remove ads" button buys through it.
     */
    public static BillingHelper billingHelper;

    public static void requestConsent(Context context, Activity activity) {
        ConsentInformation.getInstance(context).requestConsentInfoUpdate(
                new String[]{ZensaNixHelper.publisherId}, new ConsentInfoListener(context, activity));
    }

    /**
     * Unlike requestConsent, the dialog opens for a known status too, so the user can change it.
     */
    public static void showConsent(Activity activity) {
        // The activity is passed as both the context and the activity that ConsentStatusListener
        // receives.
        ConsentInformation.getInstance(activity).requestConsentInfoUpdate(
                new String[]{ZensaNixHelper.publisherId}, new ConsentStatusListener(activity, activity));
    }

    public static void showConsentDialog(Context context, Activity activity, boolean cancelable) {
        billingHelper = new BillingHelper(activity, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        billingHelper.startSetup(new InAppSetupLogger());

        final Dialog consentDialog = new Dialog(activity, R.style.TransparentBackground);
        consentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        consentDialog.setContentView(R.layout.consent);
        // The caller picks this: false means the back key cannot close the dialog, so the user
        // must leave through one of its buttons; true lets back cancel it.
        consentDialog.setCancelable(cancelable);

        // The consent layout must define all nine ids looked up here; a missing one gives null,
        // and the setText or setOnClickListener below would throw.
        TextView txt_appname = consentDialog.findViewById(R.id.eudialog_txt_appname);
        TextView txt_care = consentDialog.findViewById(R.id.eudialog_txt_care);
        TextView txt_askcontinue = consentDialog.findViewById(R.id.eudialog_txt_askcontinue);
        TextView txt_desc = consentDialog.findViewById(R.id.eudialog_txt_desc);
        TextView lbl_learnmore = consentDialog.findViewById(R.id.eudialog_lbl_learnmore);

        RelativeLayout rel_continue = consentDialog.findViewById(R.id.eudialog_rel_continue);
        RelativeLayout rel_irrelevant = consentDialog.findViewById(R.id.eudialog_rel_irrelevant);
        RelativeLayout rel_removeads = consentDialog.findViewById(R.id.eudialog_rel_removeads);
        RelativeLayout rel_exit = consentDialog.findViewById(R.id.eudialog_rel_exit);

        txt_appname.setText(ZensaNixHelper.appName);
        txt_care.setText("We care about your privacy & data security.We keep this app free by showing ads.");
        txt_askcontinue.setText("Can we continue to use your data to tailor ads for you?");
        txt_desc.setText(ZensaNixHelper.consentMessage);

        // Each listener except learn more gets the dialog so it can dismiss it. The tests expect
        // continue to store PERSONALIZED, irrelevant to store NON_PERSONALIZED, remove ads to buy
        // through billingHelper and exit to restart the app.
        rel_continue.setOnClickListener(new PersonalizedConsentClickListener(consentDialog, context));
        rel_irrelevant.setOnClickListener(new NonPersonalizedConsentClickListener(consentDialog, context));
        rel_removeads.setOnClickListener(new PurchaseClickListener(consentDialog, context, activity));
        rel_exit.setOnClickListener(new CloseDialogClickListener(consentDialog, activity));
        lbl_learnmore.setOnClickListener(new SplashLearnMoreClick(context));
        consentDialog.show();
    }

    public static void restartApp(Activity activity) {
        // The package's launch intent targets the launcher activity, which the tests expect to be
        // SplashActivity. CLEAR_TOP removes any activities above an existing instance of it, and
        // the current activity then finishes so it does not stay behind the relaunched one.
        Intent i = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
        activity.finish();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void rateApp(Context context) {
        // The store listing base URL is joined directly with the package name, so the base must
        // end exactly where the package id belongs.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(ZensaNixHelper.storeListingUrl + context.getPackageName()));
        context.startActivity(intent);
    }

    public static void shareApp(Context context) {
        // A plain-text send intent carrying the same listing link; it is started without a
        // chooser, so the system resolves which app receives it.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, ZensaNixHelper.storeListingUrl + context.getPackageName());
        context.startActivity(intent);
    }

    public static void openPrivacyPolicy(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ZensaNixHelper.privacyPolicyUrl));
        context.startActivity(intent);
    }
}
