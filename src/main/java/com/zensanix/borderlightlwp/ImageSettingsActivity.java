/*
 * Sets and tunes the wallpaper's background image. A picked image (request 101) or a captured one
 * stored at pendingImagePath (request 102) is sent to UCrop with request 69. The crop result is
 * saved by WallpaperImageSaver, the enableimage flag is turned on, and ZensaNixHelper.initialize
 * redraws the preview. Four seek bars and a switch read and write the shared preferences file that
 * HomeActivity fills with defaults. On start, with a network and REMOVE_ADS false, it may request
 * consent, load a banner and show an interstitial behind a waiting dialog.
 */
package com.zensanix.borderlightlwp;

import android.support.v7.app.AppCompatActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.AdManager;
import app.listeners.ImageEnableCheckListener;
import app.listeners.ImageProgressDialogCallback;
import app.listeners.ImageSeekBarListener;
import app.listeners.ImageSettingsBackClick;
import app.listeners.SetBgImageClickListener;
import app.listeners.WallpaperImageSaver;
import app.consent.AppUtils;
import app.storage.FastSave;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.Calendar;

/**
 * Members are public and getPrefs is static; the listener classes get this instance through their
 * constructors.
 */
public class ImageSettingsActivity extends AppCompatActivity {

    /**
     * Static and set in onCreate; onActivityResult builds every crop destination inside it, so
     * onCreate must have run first.
     */
    public static File cropFolder;
    public static File cameraFolder;
    /**
     * Assigned in onCreate after the ad setup; bindSeekBar, onResume and the crop branch all need
     * it to be non-null.
     */
    public SharedPreferences prefs;
    /**
     * Must hold the path the captured image was written to before result 102 arrives. It is read
     * only there, and kept in the saved instance state.
     */
    public static String pendingImagePath;
    /**
     * Preview view that ZensaNixHelper.initialize draws into after every settings change.
     */
    public ImageView animImage;
    public LinearLayout adsContainer;
    public AdView adView;
    /**
     * interstitialAd and adRequest are replaced on every showInterstitial call.
     */
    public InterstitialAd interstitialAd;
    public AdRequest adRequest;

    public static SharedPreferences getPrefs(ImageSettingsActivity context) {
        return context.prefs;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            // Only this branch checks data, since its source Uri comes from the returned Intent.
            // The 102 branch reads pendingImagePath instead, and the 69 branch reads data without
            // a check.
            if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
                // Image picked through a content Uri

                String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis()) + ".jpg";
                Bundle options = new Bundle();
                // FreeStyleCrop lets the user resize the crop frame freely; the three colour keys
                // all use actionbar_color.
                options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);
                options.putInt("com.yalantis.ucrop.ToolbarColor", getResources().getColor(R.color.actionbar_color));
                options.putInt("com.yalantis.ucrop.StatusBarColor", getResources().getColor(R.color.actionbar_color));
                options.putInt("com.yalantis.ucrop.UcropColorWidgetActive", getResources().getColor(R.color.actionbar_color));
                Uri sourceUri = data.getData();
                // The file name is the current time in milliseconds plus .jpg, so each crop gets a
                // new file in cropFolder and earlier crops are kept.
                Uri destinationUri = Uri.fromFile(new File(cropFolder, timestamp));
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
                b.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
                // Caps the cropped output at the display size in the current orientation; on a
                // 1080x2400 portrait screen, X is limited to 1080 and Y to 2400.
                b.putInt("com.yalantis.ucrop.MaxSizeX", getResources().getDisplayMetrics().widthPixels);
                b.putInt("com.yalantis.ucrop.MaxSizeY", getResources().getDisplayMetrics().heightPixels);
                // options adds keys not set in b, so merging it into b loses nothing.
                b.putAll(options);
                intent.setClass(ImageSettingsActivity.this, UCropActivity.class);
                intent.putExtras(b);
                // Request 69 brings the crop result back into this method's last branch.
                startActivityForResult(intent, 69);
            } else if (resultCode == RESULT_OK && requestCode == 102) {
                // Image stored at pendingImagePath
                String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis()) + ".jpg";
                Bundle options = new Bundle();
                options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);
                options.putInt("com.yalantis.ucrop.ToolbarColor", getResources().getColor(R.color.actionbar_color));
                options.putInt("com.yalantis.ucrop.StatusBarColor", getResources().getColor(R.color.actionbar_color));
                options.putInt("com.yalantis.ucrop.UcropColorWidgetActive", getResources().getColor(R.color.actionbar_color));
                // A null pendingImagePath makes new File throw, which ends in the "Image not set."
                // toast below.
                Uri sourceUri = Uri.fromFile(new File(pendingImagePath));
                Uri destinationUri = Uri.fromFile(new File(cropFolder, timestamp));
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
                b.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
                b.putInt("com.yalantis.ucrop.MaxSizeX", getResources().getDisplayMetrics().widthPixels);
                b.putInt("com.yalantis.ucrop.MaxSizeY", getResources().getDisplayMetrics().heightPixels);
                b.putAll(options);
                intent.setClass(ImageSettingsActivity.this, UCropActivity.class);
                intent.putExtras(b);
                startActivityForResult(intent, 69);
            } else if (resultCode == RESULT_OK && requestCode == 69) {
                // Crop result from UCrop
                Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");

                //  Save the cropped image as the background
                new WallpaperImageSaver().saveImage(resultUri, ImageSettingsActivity.this);
                // Written only after saveImage returns, so a failed save leaves the flag
                // unchanged. onResume, which follows this callback, then shows the switch as on.
                prefs.edit().putBoolean("com.zensanix.borderlightlwp.enableimage", true).apply();
                // Redraws the preview so the new background shows without leaving the screen.
                ZensaNixHelper.initialize(ImageSettingsActivity.this, animImage);
                Toast.makeText(ImageSettingsActivity.this, "Image Set as Backgroud.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Every branch ends here on any exception, including a null data in the crop branch or
            // a failed save.
            Toast.makeText(ImageSettingsActivity.this, "Image not set.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window flags are added before super.onCreate and setContentView, so the layout can
        // extend behind the system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_settings);
        // The camera may outlive this process; the shot's path comes back with the saved state.
        if (savedInstanceState != null) pendingImagePath = savedInstanceState.getString("pendingImagePath");

        // Runs before prefs is assigned; checkConsentAndLoadAds checks REMOVE_ADS and the network
        // again itself.
        if (ZensaNixHelper.isNetworkAvailable(ImageSettingsActivity.this)) {
            try {
                if (FastSave.getInstance().getBoolean("REMOVE_ADS",false) == false) {
                    checkConsentAndLoadAds();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Folders sit under the external storage root in a directory named after the app, and
        // their names start with a dot. The result of mkdirs is not checked.
        cropFolder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/.Crop Folder");
        if (!cropFolder.exists()) cropFolder.mkdirs();
        cameraFolder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/.Camera Folder");
        if (!cameraFolder.exists()) cameraFolder.mkdirs();

        animImage = findViewById(R.id.img_anim);

        ImageView btnBack = findViewById(R.id.img_back);

        btnBack.setOnClickListener(new ImageSettingsBackClick(this));

        // Same preferences file that HomeActivity writes its defaults into.
        prefs = getSharedPreferences("com.zensanix.borderlightlwp", Context.MODE_PRIVATE);

        // Each seek bar maps to one key and starts at 0 when the key is missing.
        bindSeekBar(R.id.seekBarVisibilityLocked, "com.zensanix.borderlightlwp.imagevisibilitylocked");
        bindSeekBar(R.id.seekBarVisibilityUnlocked, "com.zensanix.borderlightlwp.imagevisibilityunlocked");
        bindSeekBar(R.id.seekBarDesaturationLocked, "com.zensanix.borderlightlwp.imagedesaturationlocked");
        bindSeekBar(R.id.seekBarDesaturationUnlocked, "com.zensanix.borderlightlwp.imagedesaturationunlocked");

        TextView setImage = findViewById(R.id.setBgImage);
        setImage.setOnClickListener(new SetBgImageClickListener(this));

        Switch imageSwitch = findViewById(R.id.switchImage);
        // The state is set before the listener is attached, so this first setChecked does not
        // trigger ImageEnableCheckListener.
        imageSwitch.setChecked(prefs.getBoolean("com.zensanix.borderlightlwp.enableimage", false));
        imageSwitch.setOnCheckedChangeListener(new ImageEnableCheckListener(this));

        ZensaNixHelper.initialize(ImageSettingsActivity.this, animImage);
    }

    /**
     * Paired with the restore in onCreate, so the camera shot's path survives process death.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pendingImagePath", pendingImagePath);
    }

    /**
     * Requires prefs to be set, so it is called only after the assignment in onCreate; the
     * listener gets the same key to write back to.
     */
    public final void bindSeekBar(int seekBarId, final String preferenceKey) {

        SeekBar seekBar = findViewById(seekBarId);
        seekBar.setProgress(prefs.getInt(preferenceKey, 0));
        seekBar.setOnSeekBarChangeListener(new ImageSeekBarListener(this, preferenceKey));
    }


    /**
     * Shows the fb_int dialog, which back cannot cancel but an outside touch can, then loads a new
     * interstitial. ImageProgressDialogCallback receives the dialog so it can act on it when the
     * ad reports back.
     */
    public void showInterstitial(final Context context) {

        // The dialog uses the passed context, while the interstitial is always created with this
        // activity.
        final Dialog d = new Dialog(context);

        try {
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            d.setContentView(R.layout.fb_int);
            d.setCancelable(false);
            d.setCanceledOnTouchOutside(true);
            d.show();
            d.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdRequest.Builder requestBuilder;
        if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
            requestBuilder = new AdRequest.Builder();
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, nonPersonalizedAdExtras());
        } else {
            requestBuilder = new AdRequest.Builder();
        }
        adRequest = requestBuilder.build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(ZensaNixHelper.interstitialAdUnitId);
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new ImageProgressDialogCallback(this, d));
    }

    /**
     * Trace: with REMOVE_ADS false and a network, an EEA user without consent gets only the
     * consent request and returns. Any other user gets a banner, plus an interstitial only when
     * AdManager.shouldShowAd() is true.
     */
    public final void checkConsentAndLoadAds() {
        if (FastSave.getInstance().getBoolean("REMOVE_ADS", false) == false) {
            if (ZensaNixHelper.isNetworkAvailable(ImageSettingsActivity.this)) {

                if (FastSave.getInstance().getBoolean("EEA_USER", false)) {
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false) == false) {
                        AppUtils.requestConsent(ImageSettingsActivity.this, ImageSettingsActivity.this);
                        return;
                    }
                    //Global ads section
                    loadBannerAd();

                    if (AdManager.shouldShowAd() == false) {
                        return;
                    }
                    showInterstitial(ImageSettingsActivity.this);
                } else {
                    //Global ads section
                    loadBannerAd();

                    if (AdManager.shouldShowAd() == false) {
                        return;
                    }
                    showInterstitial(ImageSettingsActivity.this);
                }
            }
        }
    }

    public void loadBannerAd() {
        boolean nonPersonalized = FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false);
        adsContainer = findViewById(R.id.linearAds);
        // Same one-banner guard as in HomeActivity, but this banner uses size AdSize.g instead of
        // AdSize.e.
        if (ZensaNixHelper.isNetworkAvailable(ImageSettingsActivity.this) && adsContainer.getChildCount() <= 0) {
            adView = new AdView(ImageSettingsActivity.this);
            adView.setAdSize(AdSize.g);
            adView.setAdUnitId(ZensaNixHelper.interstitialAdUnitId);
            AdRequest.Builder requestBuilder;
            if (nonPersonalized) {
                requestBuilder = new AdRequest.Builder();
                requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, nonPersonalizedAdExtras());
            } else {
                requestBuilder = new AdRequest.Builder();
            }
            AdRequest bannerRequest = requestBuilder.build();
            // Attached before loadAd, in the same order as in HomeActivity.
            adsContainer.addView(adView);
            adView.loadAd(bannerRequest);
        }
    }


    //Nonpersonalized ads for gdpr
    public Bundle nonPersonalizedAdExtras() {
        // Built the same way as HomeActivity's extras and attached only when
        // SHOW_NON_PERSONALIZE_ADS is true.
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Refreshes the switch and the preview after returning from another screen or from a crop. The
     * listener is attached by now, so setChecked triggers it when the stored value differs from
     * the switch.
     */
    @Override
    public void onResume() {
        super.onResume();

        Switch imageSwitch = findViewById(R.id.switchImage);
        imageSwitch.setChecked(prefs.getBoolean("com.zensanix.borderlightlwp.enableimage", false));
        ZensaNixHelper.initialize(ImageSettingsActivity.this, animImage);
    }

}
