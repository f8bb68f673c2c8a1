/*
 * Lets the user edit the name shown by the border light. onCreate reads the stored text, font size
 * and stroke flag from FastSave and puts them into an edit text, a seek bar and a check box. It
 * then attaches a listener class to each widget, and each listener receives this activity. Ads are
 * requested only when a network is present and REMOVE_ADS is unset. An EEA user without a stored
 * consent is sent to the consent request instead; otherwise a banner and an interstitial are
 * loaded.
 */
package com.zensanix.borderlightlwp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.storage.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import app.listeners.NameEnableCheckListener;
import app.listeners.NameProgressDialogCallback;
import app.listeners.NameSeekBarListener;
import app.listeners.NameSettingBackClick;
import app.listeners.NameSettingFontClick;
import app.listeners.NameTextWatcher;
import app.consent.AppUtils;

public class NameSettingActivity extends AppCompatActivity {
    /**
     * Public, like the other fields, so code that holds this activity can read it; onCreate fills
     * it from FastSave and uses "Border Light" when nothing is stored.
     */
    public String nameText;
    public ImageView animImage;
    public EditText nameEditText;
    /**
     * Stored font size, 150 when no value is saved; a stored 0 is skipped below and leaves the
     * seek bar at its layout default.
     */
    public int nameSize;
    public SeekBar nameSizeSeekBar;
    /**
     * Stroke flag, true by default, copied into the check box before its listener is attached.
     */
    public boolean strokeEnabled;
    public CardView fontStyleCard;
    public CheckBox strokeCheckBox;
    public LinearLayout adContainer;
    public InterstitialAd interstitialAd;
    public AdView adView;
    /**
     * Request used for the interstitial, rebuilt on each showInterstitialAd call; it carries
     * non-personalized extras when SHOW_NON_PERSONALIZE_ADS is set.
     */
    public AdRequest adRequest;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window activityWindow = getWindow();
        // The layout may extend past the screen edges.
        activityWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Content draws behind the navigation bar.
        activityWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.activity_name);
        // Without a connection no ad or consent step runs, but the rest of onCreate still builds
        // the screen.
        if (ZensaNixHelper.isNetworkAvailable(this)) {
            try {
                if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false) && ZensaNixHelper.isNetworkAvailable(this)) {
                    // EEA users have to give their ad consent before any ad is loaded
                    if (FastSave.getInstance().getBoolean("EEA_USER", false) && !FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        // This activity is passed for both arguments; on this path neither the
                        // banner nor the interstitial is loaded.
                        AppUtils.requestConsent(this, this);
                    } else {
                        loadBannerAd();
                        showInterstitialAd(this);
                    }
                }
            } catch (Exception e) {
                // Exceptions from the ad or consent path are printed and dropped, so the widget
                // setup below still runs.
                e.printStackTrace();
            }
        }
        animImage = findViewById(R.id.img_anim);
        ZensaNixHelper.initialize(this, animImage);
        findViewById(R.id.img_back).setOnClickListener(new NameSettingBackClick(this));
        nameText = FastSave.getInstance().getString(ZensaNixHelper.nameTextKey, "Border Light");
        nameSize = FastSave.getInstance().getInt(ZensaNixHelper.nameFontSizeKey, 150);
        strokeEnabled = FastSave.getInstance().getBoolean(ZensaNixHelper.nameBorderKey, true);
        nameSizeSeekBar = findViewById(R.id.sb_name_size);
        nameEditText = findViewById(R.id.et_name);
        fontStyleCard = findViewById(R.id.cv_font_style);
        strokeCheckBox = findViewById(R.id.cb_stroke);
        // Stored state is applied before any listener is attached, so these initial setChecked,
        // setText and setProgress calls are not reported to the listeners.
        strokeCheckBox.setChecked(strokeEnabled);
        // An empty stored name leaves the field with its layout text instead of blanking it.
        if (!nameText.equals("")) {
            nameEditText.setText(nameText);
        }
        // For example, a stored size of 150 moves the bar to 150, while 0 leaves its progress
        // untouched.
        if (nameSize != 0) {
            nameSizeSeekBar.setProgress(nameSize);
        }
        fontStyleCard.setOnClickListener(new NameSettingFontClick(this));
        strokeCheckBox.setOnCheckedChangeListener(new NameEnableCheckListener(this));
        nameEditText.addTextChangedListener(new NameTextWatcher(this));
        nameSizeSeekBar.setOnSeekBarChangeListener(new NameSeekBarListener(this));
    }

    /**
     * Shows a transparent, title-less dialog using the fb_int layout, then starts loading an
     * interstitial. The dialog and this activity both go to NameProgressDialogCallback as the ad
     * listener. If building the dialog throws, the error is only printed and the ad load goes
     * ahead with the same dialog object.
     */
    public void showInterstitialAd(Context context) {
        Dialog progressDialog = new Dialog(context);
        try {
            // FEATURE_NO_TITLE must be requested before setContentView.
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            progressDialog.setContentView(R.layout.fb_int);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.show();
            // Set after show() so the window fits the dialog layout.
            progressDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, createAdExtras());
            adRequest = builder.build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }
        // A new interstitial is created on every call and replaces the one held in the field.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(ZensaNixHelper.nativeAdUnitId);
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new NameProgressDialogCallback(this, progressDialog));
    }

    /**
     * Adds at most one smart banner to the linearAds container. The child-count check makes any
     * later call find the container filled and do nothing. The view is added to the container
     * before its request is loaded.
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

    @Override
    public void onResume() {
        super.onResume();
        // Runs the preview setup again each time the screen returns to the foreground, in addition
        // to the call in onCreate.
        ZensaNixHelper.initialize(this, animImage);
    }
}
