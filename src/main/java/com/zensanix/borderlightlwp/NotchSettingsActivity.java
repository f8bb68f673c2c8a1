/*
 * Edits the notch shape drawn by the border light. Five seek bars and a switch read their starting
 * values from the app's private SharedPreferences. Listener classes handle later changes, and each
 * seek bar's listener is given the preference key that bar was read from. The prefs field is
 * reachable from outside through the static getPrefs accessor. Ads use the same network,
 * REMOVE_ADS and EEA consent checks as the other settings screens in this package.
 */
package com.zensanix.borderlightlwp;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import app.storage.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import app.listeners.NotchEnableCheckListener;
import app.listeners.NotchProgressDialogCallback;
import app.listeners.NotchSeekBarListener;
import app.listeners.NotchSettingsBackClick;
import app.consent.AppUtils;

public class NotchSettingsActivity extends AppCompatActivity {
    /**
     * Private preferences file named after the package; it stays null until onCreate assigns it.
     */
    public SharedPreferences prefs;
    public ImageView animImage;
    public InterstitialAd interstitialAd;
    public AdView adView;
    public AdRequest adRequest;
    public LinearLayout adContainer;

    @Override
    public void onCreate(Bundle bundle) {
        // Here the window flags are added before super.onCreate, but still before setContentView.
        Window activityWindow = getWindow();
        activityWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        activityWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        super.onCreate(bundle);
        setContentView(R.layout.activity_notch_settings);

        // Without a connection the ad and consent steps are skipped, and the controls below are
        // still bound.
        if (ZensaNixHelper.isNetworkAvailable(this)) {
            try {
                if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false) && ZensaNixHelper.isNetworkAvailable(this)) {
                    // EEA users have to give their ad consent before any ad is loaded
                    if (FastSave.getInstance().getBoolean("EEA_USER", false) && !FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        // This activity is passed for both arguments, and no banner or
                        // interstitial is loaded on this path.
                        AppUtils.requestConsent(this, this);
                    } else {
                        loadBannerAd();
                        showInterstitialAd(this);
                    }
                }
            } catch (Exception e) {
                // Ad or consent failures are printed and dropped, so the notch controls still get
                // bound.
                e.printStackTrace();
            }
        }
        findViewById(R.id.img_back).setOnClickListener(new NotchSettingsBackClick(this));
        // This must be assigned before the seek bars are bound, because binding reads from it.
        prefs = getSharedPreferences("com.zensanix.borderlightlwp", Context.MODE_PRIVATE);
        // Each key is read with a default of 0, so a fresh install shows every notch seek bar at
        // zero.
        bindNotchSeekBar(R.id.seekBarNotchWidth, "com.zensanix.borderlightlwp.notchwidth");
        bindNotchSeekBar(R.id.seekBarNotchHeight, "com.zensanix.borderlightlwp.notchheight");
        bindNotchSeekBar(R.id.seekBarNotchRadiusTop, "com.zensanix.borderlightlwp.notchradiustop");
        bindNotchSeekBar(R.id.seekBarNotchRadiusBottom, "com.zensanix.borderlightlwp.notchradiusbottom");
        bindNotchSeekBar(R.id.seekBarNotchFullness, "com.zensanix.borderlightlwp.notchfullnessbottom");
        Switch notchSwitch = findViewById(R.id.switchNotch);
        // Notch drawing is off unless stored otherwise; the value is set before the listener is
        // attached, so it is not reported as a change.
        notchSwitch.setChecked(prefs.getBoolean("com.zensanix.borderlightlwp.enablenotch", false));
        notchSwitch.setOnCheckedChangeListener(new NotchEnableCheckListener(this));
        animImage = findViewById(R.id.img_anim);
        ZensaNixHelper.initialize(this, animImage);
    }

    /**
     * Static accessor for prefs; it returns null if called before onCreate has assigned the field.
     */
    public static SharedPreferences getPrefs(NotchSettingsActivity notchSettingsActivity) {
        return notchSettingsActivity.prefs;
    }

    // Shows the stored value of the given preference key and saves it on change
    public final void bindNotchSeekBar(int seekBarId, final String preferenceKey) {
        // The id must name a SeekBar in activity_notch_settings; otherwise findViewById gives null
        // and setProgress throws.
        SeekBar notchSeekBar = findViewById(seekBarId);
        notchSeekBar.setProgress(prefs.getInt(preferenceKey, 0));
        // One listener per bar, each holding its own key, so the five bars never share a key.
        notchSeekBar.setOnSeekBarChangeListener(new NotchSeekBarListener(this, preferenceKey));
    }

    /**
     * Shows a transparent, title-less fb_int dialog and loads an interstitial.
     * NotchProgressDialogCallback is the ad listener and receives that dialog. A failure while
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
            // Applied after show() so it takes effect.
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
        interstitialAd.setAdListener(new NotchProgressDialogCallback(this, dialog));
    }

    /**
     * Adds at most one smart banner to linearAds; when the container already has a child, nothing
     * happens. The banner is attached before its request is loaded.
     */
    public void loadBannerAd() {
        boolean nonPersonalized = FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false);
        adContainer = findViewById(R.id.linearAds);
        if (ZensaNixHelper.isNetworkAvailable(this) && adContainer.getChildCount() <= 0) {
            adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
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
    public void onBackPressed() {
        super.onBackPressed();
    }
}
