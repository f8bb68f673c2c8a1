/*
 * Hosts the app-level settings rows: ad-free purchase, ad consent, privacy, rate, share and more
 * apps. Each row gets a listener class that receives this activity, and the consent row is visible
 * only to EEA users. onCreate creates a BillingHelper and starts its setup. Purchases go out
 * through startPurchase with request code 10001, and onActivityResult forwards the results back to
 * the helper. The static activeActivity holds the last created instance until that instance's
 * onDestroy clears it.
 */
package com.zensanix.borderlightlwp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.storage.FastSave;
import com.zensanix.borderlightlwp.eu_class.Eu_Consent_PrivacyPolicy;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import app.listeners.InAppSetupCallback;
import app.listeners.PurchaseResultListener;
import app.listeners.SettingsBackClick;
import app.listeners.SettingsConsentClick;
import app.listeners.SettingsOpenClick;
import app.listeners.SettingsPrivacyClick;
import app.listeners.SettingsProgressDialogCallback;
import app.listeners.SettingsPurchaseClick;
import app.listeners.SettingsRateClick;
import app.listeners.SettingsRemoveAdsListener;
import app.listeners.SettingsShareClick;
import app.billing.BillingHelper;
import app.consent.AppUtils;

public class SettingsActivity extends AppCompatActivity {
    /**
     * Holds the last created instance statically until it is destroyed.
     */
    public static Activity activeActivity;
    /**
     * Null until onCreate reaches its creation; onActivityResult and startPurchase depend on it
     * being set.
     */
    public BillingHelper billingHelper;
    public View adFreeDivider;
    public View consentDivider;
    /**
     * Copy of the stored EEA_USER flag; it decides whether the consent row and its divider are
     * shown.
     */
    public boolean eeaUser = false;
    public AdRequest adRequest;
    public InterstitialAd interstitialAd;
    public AdView adView;
    public LinearLayout adContainer;
    public RelativeLayout adFreeLayout;
    public RelativeLayout consentLayout;
    public RelativeLayout extraLayout;
    public RelativeLayout moreAppLayout;
    public RelativeLayout privacyLayout;
    public RelativeLayout rateLayout;
    public RelativeLayout shareLayout;

    /**
     * Launches the purchase flow for the given sku with request code 10001, PurchaseResultListener
     * and an empty extra string. The result arrives through onActivityResult, which hands it to
     * billingHelper. Calling this before onCreate has created the helper throws.
     */
    public static void startPurchase(SettingsActivity settingsActivity, String sku) {
        settingsActivity.billingHelper.launchPurchaseFlow(settingsActivity, sku, 10001, new PurchaseResultListener(settingsActivity), "");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // All of the setup, including views and billing, sits in one try. If something throws
        // partway, the rows after that point keep no listener, and the error is only printed.
        try {
            setContentView(R.layout.activity_settings);
            // Ads load only with a network, with REMOVE_ADS unset, and for EEA users only once
            // consent is stored; otherwise consent is requested first.
            if (ZensaNixHelper.isNetworkAvailable(this)) {
                try {
                    if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false) && ZensaNixHelper.isNetworkAvailable(this)) {
                        // EEA users have to give their ad consent before any ad is loaded
                        if (FastSave.getInstance().getBoolean("EEA_USER", false) && !FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                            AppUtils.requestConsent(this, this);
                        } else {
                            loadBannerAd();
                            showInterstitialAd(this);
                        }
                    }
                } catch (Exception e) {
                    // Ad or consent failures are caught here, so the outer setup continues with
                    // the rows below.
                    e.printStackTrace();
                }
            }
            // Each new instance replaces the static reference; onDestroy clears it only while it
            // still points to this instance.
            activeActivity = this;
            findViewById(R.id.img_back).setOnClickListener(new SettingsBackClick(this));
            billingHelper = new BillingHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
            // The setup outcome is delivered to InAppSetupCallback, which is given this activity.
            billingHelper.startSetup(new InAppSetupCallback(this));
            adFreeLayout = findViewById(R.id.setting_rel_adfree);
            consentLayout = findViewById(R.id.setting_rel_admobconsent);
            privacyLayout = findViewById(R.id.setting_rel_privacy);
            rateLayout = findViewById(R.id.setting_rel_rate);
            shareLayout = findViewById(R.id.setting_rel_share);
            moreAppLayout = findViewById(R.id.setting_rel_more_app);
            adFreeDivider = findViewById(R.id.setting_view_1);
            consentDivider = findViewById(R.id.setting_view_3);
            eeaUser = FastSave.getInstance().getBoolean("EEA_USER", false);
            // Non-EEA users get the consent row and divider set to GONE, so they take no space in
            // the list.
            if (eeaUser) {
                consentLayout.setVisibility(View.VISIBLE);
                consentDivider.setVisibility(View.VISIBLE);
            } else {
                consentLayout.setVisibility(View.GONE);
                consentDivider.setVisibility(View.GONE);
            }
            // After ads are removed, the ad-free row and its divider are hidden; otherwise they
            // keep their layout visibility.
            if (FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                adFreeLayout.setVisibility(View.GONE);
                adFreeDivider.setVisibility(View.GONE);
            }
            // Click handling for each row lives in a separate listener class, each constructed
            // with this activity.
            adFreeLayout.setOnClickListener(new SettingsPurchaseClick(this));
            consentLayout.setOnClickListener(new SettingsConsentClick(this));
            privacyLayout.setOnClickListener(new SettingsOpenClick(this));
            rateLayout.setOnClickListener(new SettingsShareClick(this));
            shareLayout.setOnClickListener(new SettingsRateClick(this));
            moreAppLayout.setOnClickListener(new SettingsPrivacyClick(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point that calls openPrivacyPolicy on the given instance.
     */
    public static void openPrivacyPolicyFromActivity(SettingsActivity settingsActivity) {
        settingsActivity.openPrivacyPolicy();
    }

    /**
     * Shows a transparent, title-less fb_int dialog and loads an interstitial.
     * SettingsProgressDialogCallback is the ad listener and receives that dialog. A failure while
     * building the dialog is only printed, and the ad request is still made.
     */
    public void showInterstitialAd(Context context) {
        Dialog dialog = new Dialog(context);
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.fb_int);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The npa extras are added only when SHOW_NON_PERSONALIZE_ADS is stored as true.
        if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, createAdExtras());
            adRequest = builder.build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(ZensaNixHelper.nativeAdUnitId);
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new SettingsProgressDialogCallback(this, dialog));
    }

    /**
     * Shown after a purchase; the Restart button stores REMOVE_ADS and relaunches the app through
     * SettingsRemoveAdsListener.
     */
    public void showRestartDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Thank you for purchased,Let's Restart app to start ad free app.");
        // Cancelable, so the user can close the dialog without choosing Restart.
        builder.setCancelable(true);
        builder.setPositiveButton("Restart", new SettingsRemoveAdsListener(this));
        builder.create().show();
    }

    public final void openPrivacyPolicy() {
        // Starts Eu_Consent_PrivacyPolicy on top of this screen, so back returns here.
        startActivity(new Intent(this, Eu_Consent_PrivacyPolicy.class));
    }

    /**
     * Adds at most one banner to linearAds; when the container already has a child, nothing
     * happens. This screen uses a medium rectangle rather than the smart banner used on the other
     * settings screens.
     */
    public void loadBannerAd() {
        boolean nonPersonalized = FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false);
        adContainer = findViewById(R.id.linearAds);
        if (ZensaNixHelper.isNetworkAvailable(this) && adContainer.getChildCount() <= 0) {
            adView = new AdView(this);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(ZensaNixHelper.interstitialAdUnitId);
            AdRequest request;
            if (nonPersonalized) {
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addNetworkExtrasBundle(AdMobAdapter.class, createAdExtras());
                request = builder.build();
            } else {
                request = new AdRequest.Builder().build();
            }
            adContainer.addView(adView);
            adView.loadAd(request);
        }
    }

    // Extras that ask AdMob for non-personalized ads
    public Bundle createAdExtras() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The superclass handler runs once; results arriving before billing setup skip the helper.
        if (billingHelper != null) {
            billingHelper.handleActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only while it still refers to this instance, so destroying an older instance
        // does not drop a newer instance's reference.
        if (activeActivity == this) activeActivity = null;
    }
}
