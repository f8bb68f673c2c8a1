/*
 * Runs the start screen of the border-light wallpaper app. On a fresh start while another
 * wallpaper is active, it writes default border, notch and image settings to shared preferences.
 * It then starts billing setup and either asks for ad consent or loads a banner, and wires each
 * settings button to a listener that receives this activity. The ad path depends on the FastSave
 * flags REMOVE_ADS, EEA_USER, ADS_CONSENT_SET and SHOW_NON_PERSONALIZE_ADS. launchPurchase and
 * onActivityResult share the billing helper created in onCreate, and the back key opens a rating
 * dialog instead of leaving.
 */
package com.zensanix.borderlightlwp;

import android.support.v7.app.AppCompatActivity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.listeners.ExitAppListener;
import app.listeners.HomeToBorderSettingsClick;
import app.listeners.HomeToImageSettingsClick;
import app.listeners.HomeToImageSettingsNavigator;
import app.listeners.HomeToNameSettingClick;
import app.listeners.HomeToNotchSettingsClick;
import app.listeners.HomeToAdsFreeClick;
import app.listeners.HomePurchaseListener;
import app.listeners.InAppLogListener;
import app.listeners.LwpButtonClickListener;
import app.listeners.OpenSettingsListener;
import app.listeners.RestartAppListener;
import app.listeners.ShowConsentListener;
import app.billing.BillingHelper;
import app.consent.AppUtils;
import app.storage.FastSave;

import c.e.b.b.g.a.mX;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.gun0912.tedpermission.TedPermissionActivity;

import java.util.ArrayDeque;

/**
 * Fields are public, and the static helpers take the activity as an argument; each listener class
 * is constructed with this instance.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Handed to TedPermission as the result callback. Below API 23 it is called directly.
     */
    public c.f.a.b_2 permissionListener = new HomeToImageSettingsNavigator(HomeActivity.this);

    /**
     * Assigned to this activity in onCreate and handed to BillingHelper as its host.
     */
    public Activity hostActivity;
    /**
     * Null until onCreate builds it; onActivityResult returns early while it is null, and
     * launchPurchase needs it already set.
     */
    public BillingHelper iabHelper;

    /**
     * Looked up in onCreate after the ad setup, so they are null while the ad code runs.
     */
    public LinearLayout btnSetLwp, btnBorderSetting, btnNotchSetting, btnBgSetting, btnNameSetting;
    public ImageView settingsImage;
    /**
     * Visible only while REMOVE_ADS is false; getRemoveAdsLayout returns this same view to outside
     * callers.
     */
    public RelativeLayout adsFreeHolder;
    public RelativeLayout removeAdsLayout;
    public RelativeLayout adLayout;
    /**
     * adsContainer and adView are assigned only by loadBannerAd, so they stay null when no banner
     * was requested.
     */
    public LinearLayout adsContainer;
    public AdView adView;

    /**
     * Request code 10001 is what iabHelper later sees in onActivityResult, which routes the
     * purchase result back to the helper; HomePurchaseListener receives the activity so it can act
     * on it.
     */
    public static void launchPurchase(HomeActivity context, String productId) {
        context.iabHelper.launchPurchaseFlow(context, productId, 10001, new HomePurchaseListener(context), "");
    }

    // Requests the storage permissions through TedPermission
    public final void requestStoragePermission() {
        // The listener and the two storage permissions are stored in the builder before the checks
        // below, so neither check fails unless permissionListener itself has been set to null.
        c.f.a.a_2 builder = c.f.a.f_2.a(HomeActivity.this);
        builder.a = permissionListener;
        builder.b = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        if (builder.a == null) {
            throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
        }
        if (mX.c(builder.b)) {
            throw new IllegalArgumentException("You must setPermissions() on TedPermission");
        }
        // Before API 23, permissions are granted at install time, so there is no runtime dialog to
        // show and the callback runs at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            builder.a.a();
        } else {
            // Every builder value travels as an extra, keyed by the names TedPermissionActivity
            // reads.
            Intent intent = new Intent(builder.l, TedPermissionActivity.class);
            intent.putExtra("permissions", builder.b);
            intent.putExtra("rationale_title", builder.c_4);
            intent.putExtra("rationale_message", builder.d);
            intent.putExtra("deny_title", builder.e);
            intent.putExtra("deny_message", builder.f);
            intent.putExtra("package_name", builder.l.getPackageName());
            intent.putExtra("setting_button", builder.h);
            intent.putExtra("denied_dialog_close_text", builder.i);
            intent.putExtra("rationale_confirm_text", builder.j);
            intent.putExtra("setting_button_text", builder.g);
            intent.putExtra("screen_orientation", builder.k);
            // FLAG_ACTIVITY_NEW_TASK allows startActivity from a context that is not an activity;
            // FLAG_ACTIVITY_NO_USER_ACTION keeps the current activity's onUserLeaveHint from
            // firing for this launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            // The static deque is created on first use, and the listener is pushed before
            // startActivity; each request adds one listener to the top.
            if (TedPermissionActivity.p == null) {
                TedPermissionActivity.p = new ArrayDeque<>();
            }
            TedPermissionActivity.p.push(builder.a);
            builder.l.startActivity(intent);
            // Mark every requested permission as no longer being a first request
            for (String permission : builder.b) {
                // One apply per permission writes a key such as
                // IS_FIRST_REQUEST_android.permission.READ_EXTERNAL_STORAGE to the
                // PREFS_NAME_PERMISSION file.
                builder.l.getSharedPreferences("PREFS_NAME_PERMISSION", Context.MODE_PRIVATE).edit()
                        .putBoolean("IS_FIRST_REQUEST_" + permission, false).apply();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        // An empty VmPolicy enables no checks and replaces any VM policy in force, including the
        // platform default.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        // getWallpaperInfo() returns null while a static wallpaper is set. The defaults below are
        // written on a fresh start while this package's wallpaper is not active; a re-creation
        // (rotation, restore) keeps the values saved since.
        if(savedInstanceState == null && (wallpaperManager.getWallpaperInfo() == null || !wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName()))) {
            // Default settings while this wallpaper is not the active one
            SharedPreferences.Editor editor = getSharedPreferences("com.zensanix.borderlightlwp", Context.MODE_PRIVATE).edit();
            // These are the same keys the settings screens read; for example,
            // ImageSettingsActivity binds imagevisibilitylocked (100 here) and
            // imagedesaturationunlocked (50 here) to its seek bars.
            editor.putInt("com.zensanix.borderlightlwp.cyclespeed", 10);
            editor.putInt("com.zensanix.borderlightlwp.bordersize", 20);
            editor.putInt("com.zensanix.borderlightlwp.bordersizelockscreen", 20);
            editor.putInt("com.zensanix.borderlightlwp.radiusbottom", 76);
            editor.putInt("com.zensanix.borderlightlwp.radiustop", 96);
            editor.putBoolean("com.zensanix.borderlightlwp.enablenotch", true);
            editor.putBoolean("com.zensanix.borderlightlwp.enableimage", false);
            editor.putInt("com.zensanix.borderlightlwp.notchwidth", 158);
            editor.putInt("com.zensanix.borderlightlwp.notchheight", 80);
            editor.putInt("com.zensanix.borderlightlwp.notchradiustop", 28);
            editor.putInt("com.zensanix.borderlightlwp.notchradiusbottom", 50);
            editor.putInt("com.zensanix.borderlightlwp.notchfullnessbottom", 82);
            editor.putInt("com.zensanix.borderlightlwp.imagevisibilitylocked", 100);
            editor.putInt("com.zensanix.borderlightlwp.imagevisibilityunlocked", 40);
            editor.putInt("com.zensanix.borderlightlwp.imagedesaturationlocked", 0);
            editor.putInt("com.zensanix.borderlightlwp.imagedesaturationunlocked", 50);
            // apply updates the in-memory preferences at once and writes to disk later, so reads
            // in this process see the defaults right away.
            editor.apply();
        }

        hostActivity = HomeActivity.this;

        iabHelper = new BillingHelper(hostActivity, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwP8g/HRsM9Wtj0KCCorYPYHNu71FWyCcmv0iuAKjFDOTKFeNsWYsnlecxkwZnMQNxrd+KcC5GCwHLUdBXJyryWO+OqsixCFEGWJF0CP0nd3zI7y83WTj6bydmHrkXy8FjnjZoeGu8r+YV0LOCMLL/VIDggHxhGK2RuKirHBjkSQ8IASzXcsKpY5dFdiZNU0tLlgYighuJIypvmGabrDbgYxg2P8tdtTIsZKQitFu4/p7L3HdrC+TboyC4EEDrboSQIP8kqgngXfhVTQ2lJqFB0FVHvG4RZRD1RR3qIaG03VGcSc+E3jGRVHkZBoGjherjQFsSBHkLi2c77YqB6NzbQIDAQAB");
        // launchPurchase and onActivityResult use this same helper instance.
        iabHelper.startSetup(new InAppLogListener(HomeActivity.this));

        // Trace: with a network and REMOVE_ADS false, an EEA user without ADS_CONSENT_SET gets the
        // consent request and no banner yet. A non-EEA user, or an EEA user whose consent is set,
        // gets loadBannerAd.
        if (ZensaNixHelper.isNetworkAvailable(HomeActivity.this)) {
            try {
                if (FastSave.getInstance().getBoolean("REMOVE_ADS", false) == false) {
                    if (ZensaNixHelper.isNetworkAvailable(HomeActivity.this))
                        if (FastSave.getInstance().getBoolean("EEA_USER", false) && FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false) == false) {
                            AppUtils.requestConsent(HomeActivity.this, HomeActivity.this);
                        } else {
                            //Global ads section
                            loadBannerAd();
                        }
                }
            } catch (Exception e) {
                // Any failure in the preference or ad calls is only printed, and the screen keeps
                // loading without ads.
                e.printStackTrace();
            }
        }

        // loadBannerAd finds its own container, so it does not rely on these lookups having
        // happened first.
        btnSetLwp = findViewById(R.id.btn_set_lwp);
        btnBorderSetting = findViewById(R.id.btn_border_setting);
        btnNotchSetting = findViewById(R.id.btn_notch_setting);
        btnBgSetting = findViewById(R.id.btn_bg_setting);
        btnNameSetting = findViewById(R.id.btn_name_setting);
        settingsImage = findViewById(R.id.img_settings);
        adsFreeHolder = findViewById(R.id.rel_adsfree);

        settingsImage.setOnClickListener(new OpenSettingsListener(this));
        btnSetLwp.setOnClickListener(new LwpButtonClickListener(this));
        btnBorderSetting.setOnClickListener(new HomeToBorderSettingsClick(this));
        btnNotchSetting.setOnClickListener(new HomeToNotchSettingsClick(this));
        btnBgSetting.setOnClickListener(new HomeToImageSettingsClick(this));
        btnNameSetting.setOnClickListener(new HomeToNameSettingClick(this));
        adsFreeHolder.setOnClickListener(new HomeToAdsFreeClick(this));

        // Hides the ad-free entry once REMOVE_ADS is true, so a buyer does not see the purchase
        // option again.
        if (FastSave.getInstance().getBoolean("REMOVE_ADS",false) == false) {
            adsFreeHolder.setVisibility(View.VISIBLE);
        } else {
            adsFreeHolder.setVisibility(View.GONE);
        }
    }

    public static void askStoragePermission(HomeActivity context) {
        context.requestStoragePermission();
    }

    public static RelativeLayout getRemoveAdsLayout(HomeActivity context) {
        return context.adsFreeHolder;
    }

    /**
     * Both views are null unless loadBannerAd created a banner. The banner is hidden, not removed
     * or destroyed.
     */
    public void hideAds() {
        if (adsContainer != null) {
            adsContainer.setVisibility(View.GONE);
        }
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Only a positive button is set, so cancelling the dialog leaves the app running without a
     * restart.
     */
    public void showRestartDialog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(HomeActivity.this);

        alertDialog.setMessage("Thank you for purchased,Let's Restart app to start ad free app.");
        alertDialog.setCancelable(true);

        //Dialog On YES Button
        alertDialog.setPositiveButton("Restart", new RestartAppListener(this));

        alertDialog.create().show();
    }

    /**
     * The childCount guard means repeated calls add at most one banner. The first call finds 0
     * children and adds adView; a later call finds 1 and does nothing, so adView keeps the first
     * banner.
     */
    public void loadBannerAd() {
        boolean nonPersonalized = FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false);
        adsContainer = findViewById(R.id.linearAds);
        if (ZensaNixHelper.isNetworkAvailable(HomeActivity.this) && adsContainer.getChildCount() <= 0) {
            adView = new AdView(HomeActivity.this);
            adView.setAdSize(AdSize.e);
            adView.setAdUnitId(ZensaNixHelper.interstitialAdUnitId);
            AdRequest.Builder requestBuilder;
            if (nonPersonalized) {
                requestBuilder = new AdRequest.Builder();
                requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, nonPersonalizedAdExtras());
            } else {
                requestBuilder = new AdRequest.Builder();
            }
            AdRequest adRequest = requestBuilder.build();
            // The view is attached to the container before loadAd starts the request.
            adsContainer.addView(adView);
            adView.loadAd(adRequest);
        }
    }

    /**
     * Cancelable, so tapping outside or pressing back again closes the dialog and leaves the
     * activity open.
     */
    public void showRateDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(HomeActivity.this);

        alertDialog.setMessage("If you enjoy using this app,would you mind taking a moment to rate it?It won't take more than minute.Thank you for your support!");
        alertDialog.setCancelable(true);

        //Dialog On YES Button
        alertDialog.setPositiveButton("Rate Now", new ShowConsentListener(this));

        //Dialog On NO Button
        alertDialog.setNegativeButton("No,Thanks", new ExitAppListener(this));
        alertDialog.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data is logged through string concatenation, so a null Intent prints as "null".
        Log.d("IN-APP", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // With no helper, the result is dropped and super is not called either.
        if (iabHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("IN-APP", "onActivityResult handled by IABUtil.");
        }
    }

    /**
     * super is never called, so back alone does not finish the activity; what follows depends on
     * the rate dialog's buttons.
     */
    @Override
    public void onBackPressed() {
        showRateDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //Nonpersonalized ads for gdpr
    public Bundle nonPersonalizedAdExtras() {
        // A new Bundle each call; loadBannerAd attaches it as AdMobAdapter network extras only
        // when SHOW_NON_PERSONALIZE_ADS is true.
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }
}
