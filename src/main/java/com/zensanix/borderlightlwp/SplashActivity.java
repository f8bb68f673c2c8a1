/*
 * Shows the splash screen, then sends the user on to HomeActivity. On launch it writes default
 * border and notch settings, but only while this app's live wallpaper is not the active one. It
 * also starts billing setup. Users with REMOVE_ADS go to the 3 second launch task. Everyone else
 * goes through a consent request or an interstitial load. The listener and task classes get this
 * activity and call back through its public static methods and public fields. adLoading is the
 * shared flag: loadInterstitialAd sets it and launchHome or openHome clears it.
 */
package com.zensanix.borderlightlwp;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.storage.FastSave;
import app.billing.BillingHelper;
import app.listeners.ConsentNonPersonalizedClick;
import app.listeners.ConsentPersonalizedClick;
import app.listeners.ConsentUpdateListener;
import app.listeners.SplashAdListener;
import app.listeners.SplashDelayedTask;
import app.listeners.SplashDismissClick;
import app.listeners.SplashLaunchTask;
import app.core.listeners.SplashLearnMoreClick;
import app.listeners.SplashPurchaseClick;
import app.listeners.SplashPurchaseListener;
import app.listeners.SplashSetupCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;

public class SplashActivity extends Activity {

    public String  logTag              = "SplashActivity :";
    /**
     * Becomes true once loadInterstitialAd has issued loadAd, and is reset to false by launchHome
     * and openHome; public so the splash listener and task classes can read it.
     */
    public boolean adLoading           = false;
    /**
     * Created in onCreate and used by purchaseProduct and onActivityResult; it stays null until
     * onCreate reaches that point.
     */
    public BillingHelper billingProcessor;
    public AdRequest adRequest;
    /**
     * Null until loadInterstitialAd first runs; each call replaces it with a new ad object.
     */
    public InterstitialAd interstitial;

    /**
     * adLoading is cleared before HomeActivity starts; finish() removes the splash, so back from
     * HomeActivity does not return here.
     */
    public static void launchHome(SplashActivity activity)
    {
        activity.adLoading = false;
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }

    /**
     * Same three steps as launchHome: clear adLoading, start HomeActivity, finish the splash.
     */
    public static void openHome(SplashActivity activity)
    {
        activity.adLoading = false;
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }

    /**
     * Sends the task to the background and finishes the activity before killing the process, so
     * the app leaves the screen rather than reappearing on top.
     */
    public static void exitApp(SplashActivity activity)
    {
        activity.moveTaskToBack(true);
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Back on the splash leaves the whole app the same way exitApp does, instead of only closing
     * this activity.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        this.moveTaskToBack(true);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Both window flags are set before super.onCreate and setContentView, so the layout is
        // created with them: the window may extend past the screen bounds and the navigation bar
        // is translucent.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Kept in a static field so showConsentDialog can put the name in its title later without
        // a Context.
        ZensaNixHelper.appName = getApplicationContext().getString(R.string.app_name);

        ImageView animImage = findViewById(R.id.img_anim);

        // An empty builder yields a VM policy with no detections, replacing any VM policy set
        // before.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        WallpaperManager wm = WallpaperManager.getInstance(this);
        // getWallpaperInfo returns null for a static wallpaper, so defaults are written whenever
        // no live wallpaper is active or another package's is. Once this app's wallpaper is
        // active, user changes are left alone; until then each launch resets them to these values.
        if(wm.getWallpaperInfo() == null || !wm.getWallpaperInfo().getPackageName().equals(this.getPackageName())) {
            SharedPreferences prefs = getSharedPreferences("com.zensanix.borderlightlwp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("com.zensanix.borderlightlwp.cyclespeed", 10); // determines the speed of the animation
            editor.putInt("com.zensanix.borderlightlwp.bordersize", 20); // determines the width of the border
            editor.putInt("com.zensanix.borderlightlwp.bordersizelockscreen", 20); // determines the width of the border (on lock screen)
            editor.putInt("com.zensanix.borderlightlwp.radiusbottom", 76); // determines the size of the radius at the bottom
            editor.putInt("com.zensanix.borderlightlwp.radiustop", 96); // determines the size of the radius at the top

            editor.putBoolean("com.zensanix.borderlightlwp.enablenotch", true); //enable 'notch'
            editor.putBoolean("com.zensanix.borderlightlwp.enableimage", false); //enable image
            editor.putInt("com.zensanix.borderlightlwp.notchwidth", 158); // determines the width of the notch
            editor.putInt("com.zensanix.borderlightlwp.notchheight", 80); // determines the height of the notch
            editor.putInt("com.zensanix.borderlightlwp.notchradiustop", 28); // determines the radius at the top of the notch
            editor.putInt("com.zensanix.borderlightlwp.notchradiusbottom", 50); // determines the radius at the bottom of the notch
            editor.putInt("com.zensanix.borderlightlwp.notchfullnessbottom", 82);

            editor.putInt("com.zensanix.borderlightlwp.imagevisibilitylocked", 100);
            editor.putInt("com.zensanix.borderlightlwp.imagevisibilityunlocked", 40);
            editor.putInt("com.zensanix.borderlightlwp.imagedesaturationlocked", 0);
            editor.putInt("com.zensanix.borderlightlwp.imagedesaturationunlocked", 50);

            // apply updates the in-memory values at once and writes to disk in the background, so
            // later reads in this process already see the defaults.
            editor.apply();
        }

        ZensaNixHelper.initialize(this, animImage);

        /**
         * AdMob ads & in-app billing
         */
        billingProcessor = new BillingHelper(this,
                                                    "YOUR_BASE64_PLAY_LICENSE_KEY"
        );

        // Setup is asynchronous and reports through SplashSetupCallback, which holds this
        // activity.
        billingProcessor.startSetup(new SplashSetupCallback(this));

        // Users with REMOVE_ADS skip ads and consent entirely and get only the 3 second delay.
        // Otherwise consent is requested once, while ADS_CONSENT_SET is false and a network is
        // available; the listener then decides what follows.
        if(!FastSave.getInstance().getBoolean("REMOVE_ADS", false))
        {
            if(ZensaNixHelper.isNetworkAvailable(this) && !FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false))
            {
                // The listener gets this activity and can reach the public static entry points
                // below.
                ConsentInformation.getInstance(this).requestConsentInfoUpdate(
                        new String[]{ZensaNixHelper.publisherId}, new ConsentUpdateListener(this));
            }
            else
            {
                // Offline users also land here, so an ad load is started even without a network.
                loadInterstitialAd();
            }
        }
        else
        {
            // Ad-free path: only the 3000 ms delayed task runs, with no consent or ad requests.
            scheduleHome();
        }
    }

    /**
     * In App Billing Methods
     */
    public static void purchaseProduct(SplashActivity activity, String productId)
    {
        // 10001 is the request code for the purchase result, which comes back through
        // onActivityResult to billingProcessor; the last argument is an empty string.
        activity.billingProcessor.launchPurchaseFlow(activity,
                productId,
                10001,
                new SplashPurchaseListener(activity),
                "");
    }

    // Entry points used by the splash listener classes
    public static void requestInterstitial(SplashActivity activity)
    {
        activity.loadInterstitialAd();
    }

    public static void delayHome(SplashActivity activity)
    {
        activity.scheduleHome();
    }

    /**
     * Returns null if loadInterstitialAd has not run yet.
     */
    public static InterstitialAd getInterstitial(SplashActivity activity)
    {
        return activity.interstitial;
    }


    public final void loadInterstitialAd()
    {
        Handler handler = new Handler();
        // Posted before the ad request starts, so SplashDelayedTask runs after 15000 ms whether
        // the ad loads or not. new Handler() binds to the calling thread's Looper, so callers must
        // be on a Looper thread such as the main thread.
        handler.postDelayed(new SplashDelayedTask(this), 15000);

        Bundle extras = new Bundle();
        // The extras bundle is attached only when SHOW_NON_PERSONALIZE_ADS is true; otherwise the
        // request is built without it.
        extras.putString("npa", "1");
        if(FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false))
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        else
            adRequest = new AdRequest.Builder().build();

        // Each call builds a fresh InterstitialAd; the previous one is no longer referenced here.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(ZensaNixHelper.nativeAdUnitId);
        interstitial.loadAd(adRequest);
        adLoading = true;

        // SplashAdListener gets this activity, so ad events can call back into the static entry
        // points.
        interstitial.setAdListener(new SplashAdListener(this));
    }

    public final void scheduleHome()
    {
        Handler handler = new Handler();
        // Each call posts another SplashLaunchTask for 3000 ms later; calling twice schedules two
        // tasks.
        handler.postDelayed(new SplashLaunchTask(this), 3000);
    }

    /**
     * cancelable decides whether back or an outside tap closes the dialog. Each button's listener
     * receives the dialog so it can dismiss it; the learn more link receives only the activity.
     */
    public void showConsentDialog(boolean cancelable)
    {
        final Dialog consentDialog = new Dialog(SplashActivity.this, R.style.TransparentBackground);

        consentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        consentDialog.setContentView(R.layout.consent);

        consentDialog.setCancelable(cancelable);

        final TextView txt_appname           =   consentDialog.findViewById(R.id.eudialog_txt_appname);
        final TextView txt_care              =   consentDialog.findViewById(R.id.eudialog_txt_care);
        final TextView txt_askcontinue       =   consentDialog.findViewById(R.id.eudialog_txt_askcontinue);
        final TextView txt_desc              =   consentDialog.findViewById(R.id.eudialog_txt_desc);
        final TextView lbl_learnmore          =   consentDialog.findViewById(R.id.eudialog_lbl_learnmore);

        final RelativeLayout rel_btnPersonalizedAdsClick  =   consentDialog.findViewById(R.id.eudialog_rel_continue);
        final RelativeLayout rel_btnNonPersonalizedAdsClick  =   consentDialog.findViewById(R.id.eudialog_rel_irrelevant);
        final RelativeLayout rel_btnRemoveAdsClick  =   consentDialog.findViewById(R.id.eudialog_rel_removeads);
        final RelativeLayout rel_btnExitClick  =   consentDialog.findViewById(R.id.eudialog_rel_exit);


        txt_appname.setText(ZensaNixHelper.appName);
        // These two lines are fixed text, while the app name and the description come from
        // ZensaNixHelper's static fields.
        txt_care.setText("We care about your privacy & data security.We keep this app free by showing ads.");
        txt_askcontinue.setText("Can we continue to use your data to tailor ads for you?");
        txt_desc.setText(ZensaNixHelper.consentMessage);

        rel_btnPersonalizedAdsClick.setOnClickListener(new ConsentPersonalizedClick(this,consentDialog));
        rel_btnNonPersonalizedAdsClick.setOnClickListener(new ConsentNonPersonalizedClick(this,consentDialog));
        rel_btnRemoveAdsClick.setOnClickListener(new SplashPurchaseClick(this,consentDialog));
        rel_btnExitClick.setOnClickListener(new SplashDismissClick(this,consentDialog));
        lbl_learnmore.setOnClickListener(new SplashLearnMoreClick(this));
        consentDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are offered to billingProcessor first; it returns whether it took the result,
        // such as one for request code 10001. The null check covers a result arriving before
        // onCreate has created it.
        if (billingProcessor != null && !billingProcessor.handleActivityResult(requestCode, resultCode, data))
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
