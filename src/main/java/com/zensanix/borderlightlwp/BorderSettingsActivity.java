/*
 * Builds the border settings screen: it binds five seek bars to keys in a private
 * SharedPreferences file, shows six stored colors that each get a click listener, and can reset
 * those colors to fixed defaults. Colors and ad flags live in FastSave, while seek bar values and
 * the image flag live in prefs, so onCreate must assign prefs before any bindSeekBar call. When
 * the network is up and ads are not removed, it either requests consent or loads a banner and an
 * interstitial, and both ads attach createAdExtras when the non-personalized flag is set. A picked
 * image result is saved through WallpaperImageSaver and recorded as a boolean in prefs.
 */
package com.zensanix.borderlightlwp;

import android.support.v7.app.AppCompatActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.consent.AppUtils;
import app.listeners.BorderAdListener;
import app.listeners.BorderBackClick;
import app.listeners.BorderDialogCancelListener;
import app.listeners.BorderIndexListener;
import app.listeners.BorderOptionHolder;
import app.listeners.BorderSeekBarListener;
import app.listeners.BorderResetClick;
import app.listeners.FifthBorderOptionClick;
import app.listeners.FirstBorderOptionClick;
import app.listeners.FourthBorderOptionClick;
import app.listeners.SecondBorderOptionClick;
import app.listeners.SixthBorderOptionClick;
import app.listeners.ThirdBorderOptionClick;
import app.listeners.WallpaperImageSaver;
import app.storage.FastSave;

import c.d.a.ColorPickerView;
import c.d.a.a.c_2;
import c.d.a.c.AlphaSlider;
import c.d.a.c.LightnessSlider;

import com.facebook.ads.internal.lx;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

/**
 * Listener objects built in onCreate and showColorPicker receive this activity, and the static
 * accessors below expose prefs, animImage and resetColors through an explicit instance argument.
 */
public class BorderSettingsActivity extends AppCompatActivity {

    public ImageView firstColor;
    public ImageView secondColor;
    public ImageView thirdColor;
    public ImageView fourthColor;
    public ImageView fifthColor;
    public ImageView sixthColor;
    public TextView setResetView;
    public SharedPreferences prefs;

    /**
     * Seeds the color picker: showColorPicker copies it into slot 0 of the builder's n, so each
     * picker opens at this color, white unless something else assigns the field.
     */
    public int initialColor = Color.WHITE;
    public AdView adView;
    public LinearLayout adContainer;
    public AdRequest adRequest;
    public InterstitialAd interstitialAd;

    /**
     * Request code matched in onActivityResult; a result carrying any other code clears the image
     * flag instead of saving.
     */
    private static final int PICK_IMAGE_BACKGROUND = 1;

    public ImageView animImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both flags are added before super.onCreate and setContentView, so the layout is inflated
        // into a window that may extend past the screen bounds and under a translucent navigation
        // bar.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_border_settings);
        if (ZensaNixHelper.isNetworkAvailable(this)) {
            try {
                // Ads are skipped entirely once REMOVE_ADS is true; a missing key counts as false,
                // so ads load by default.
                if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false))
                    if (ZensaNixHelper.isNetworkAvailable(this)) {
                        // An EEA user whose consent is not yet recorded gets only the consent
                        // request from here; everyone else, including EEA users with consent
                        // recorded, gets a banner and an interstitial.
                        if (FastSave.getInstance().getBoolean("EEA_USER", false)
                                && !FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                            AppUtils.requestConsent(this, this);
                        } else {
                            loadBannerAd();
                            showInterstitial(this);
                        }
                    }
            } catch (Exception e) {
                // Any exception from the ad or consent calls is printed and swallowed, so the view
                // binding below still runs; without the catch, onCreate would end before the seek
                // bars and colors are set up.
                e.printStackTrace();
            }
        }

        ImageView btnBack = findViewById(R.id.img_back);
        btnBack.setOnClickListener(new BorderBackClick(this));
        // Must be assigned before the bindSeekBar calls, which read their starting values from it.
        prefs = getSharedPreferences("com.zensanix.borderlightlwp", Context.MODE_PRIVATE);

        // Each call restores one slider from its key: a cycle speed stored as 40 puts that bar at
        // 40, and a key never written yields 0.
        bindSeekBar(R.id.seekBarSpeed, "com.zensanix.borderlightlwp.cyclespeed");
        bindSeekBar(R.id.seekBarBorderSize, "com.zensanix.borderlightlwp.bordersize");
        bindSeekBar(R.id.seekBarBorderSizeLockscreen, "com.zensanix.borderlightlwp.bordersizelockscreen");
        bindSeekBar(R.id.seekBarRadiusBottom, "com.zensanix.borderlightlwp.radiusbottom");
        bindSeekBar(R.id.seekBarRadiusTop, "com.zensanix.borderlightlwp.radiustop");


        firstColor = findViewById(R.id.first_color);
        secondColor = findViewById(R.id.second_color);
        thirdColor = findViewById(R.id.three_color);
        fourthColor = findViewById(R.id.fourth_color);
        fifthColor = findViewById(R.id.fifth_color);
        sixthColor = findViewById(R.id.sixth_color);
        setResetView = findViewById(R.id.set_reset);


        // Stored colors fall back to red, blue, blue, green, green, red; resetColors writes this
        // same sequence, so a fresh install and a reset show the same swatches.
        int opColor1 = FastSave.getInstance().getInt(ZensaNixHelper.firstColorKey, Color.RED);
        int opColor2 = FastSave.getInstance().getInt(ZensaNixHelper.secondColorKey, Color.BLUE);
        int opColor3 = FastSave.getInstance().getInt(ZensaNixHelper.thirdColorKey, Color.BLUE);
        int opColor4 = FastSave.getInstance().getInt(ZensaNixHelper.fourthColorKey, Color.GREEN);
        int opColor5 = FastSave.getInstance().getInt(ZensaNixHelper.fifthColorKey, Color.GREEN);
        int opColor6 = FastSave.getInstance().getInt(ZensaNixHelper.sixthColorKey, Color.RED);

        firstColor.setBackgroundColor(opColor1);
        secondColor.setBackgroundColor(opColor2);
        thirdColor.setBackgroundColor(opColor3);
        fourthColor.setBackgroundColor(opColor4);
        fifthColor.setBackgroundColor(opColor5);
        sixthColor.setBackgroundColor(opColor6);

        firstColor.setOnClickListener(new FirstBorderOptionClick(this));
        secondColor.setOnClickListener(new SecondBorderOptionClick(this));
        thirdColor.setOnClickListener(new ThirdBorderOptionClick(this));
        fourthColor.setOnClickListener(new FourthBorderOptionClick(this));
        fifthColor.setOnClickListener(new FifthBorderOptionClick(this));
        sixthColor.setOnClickListener(new SixthBorderOptionClick(this));

        setResetView.setOnClickListener(new BorderResetClick(this));

        // animImage is assigned before ZensaNixHelper.initialize receives it; resetColors passes
        // the same view again after writing the defaults.
        animImage = findViewById(R.id.img_anim);
        ZensaNixHelper.initialize(BorderSettingsActivity.this, animImage);
    }

    /**
     * These accessors take the activity as an argument, so code holding only an instance can reach
     * resetColors, animImage and prefs; getPrefs returns null if called before onCreate assigns
     * prefs.
     */
    public static void resetColorsOf(BorderSettingsActivity mActivity) {
        mActivity.resetColors();
    }

    public static ImageView getAnimImage(BorderSettingsActivity mActivity) {
        return mActivity.animImage;
    }

    public static SharedPreferences getPrefs(BorderSettingsActivity mActivity) {
        return mActivity.prefs;
    }

    /**
     * Reads the slider's saved progress, 0 when absent, and attaches a BorderSeekBarListener
     * carrying the same key, so restoring and saving use one key; prefs must already be set.
     */
    public final void bindSeekBar(int seekBarId, String preferenceKey) {

        SeekBar seekBar = findViewById(seekBarId);
        seekBar.setProgress(prefs.getInt(preferenceKey, 0));
        seekBar.setOnSeekBarChangeListener(new BorderSeekBarListener(this, preferenceKey));
    }

    /**
     * index is passed only into the BorderOptionHolder wrapped by the Set button's listener;
     * nothing else here reads it. A new builder and dialog are made on every call.
     */
    public void showColorPicker(View view, int index) {
        // Color picker dialog: flower wheel, lightness slider only, no alpha slider
        c_2 colorPickerBuilder = new c_2(this);
        colorPickerBuilder.a.setTitle("Choose color");
        // The slider, text and preview steps below all derive their colors from n, so this seed
        // sets what they show first.
        colorPickerBuilder.n[0] = initialColor;
        colorPickerBuilder.c_4.setRenderer(lx.a(ColorPickerView.a_2.FLOWER));
        colorPickerBuilder.c_4.setDensity(12);
        // h_3 true makes the lightness slider block below run; i false skips the alpha slider
        // block and also selects the smaller text length limit.
        colorPickerBuilder.h_3 = true;
        colorPickerBuilder.i = false;
        colorPickerBuilder.c_4.a(new BorderIndexListener(this));
        colorPickerBuilder.a.setPositiveButton("Set", new c.d.a.a.b_2(colorPickerBuilder, new BorderOptionHolder(this, index)));
        colorPickerBuilder.a.setNegativeButton("cancel", new BorderDialogCancelListener(this));
        Context context = colorPickerBuilder.a.getContext();
        colorPickerBuilder.c_4.a(colorPickerBuilder.n, colorPickerBuilder.b(colorPickerBuilder.n).intValue());
        if (colorPickerBuilder.h_3) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    c_2.a(context, R.dimen.default_slider_height));
            colorPickerBuilder.d = new LightnessSlider(context);
            colorPickerBuilder.d.setLayoutParams(params);
            colorPickerBuilder.b.addView(colorPickerBuilder.d);
            colorPickerBuilder.c_4.setLightnessSlider(colorPickerBuilder.d);
            colorPickerBuilder.d.setColor(colorPickerBuilder.a(colorPickerBuilder.n));
        }
        if (colorPickerBuilder.i) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    c_2.a(context, R.dimen.default_slider_height));
            colorPickerBuilder.e = new AlphaSlider(context);
            colorPickerBuilder.e.setLayoutParams(params);
            colorPickerBuilder.b.addView(colorPickerBuilder.e);
            colorPickerBuilder.c_4.setAlphaSlider(colorPickerBuilder.e);
            colorPickerBuilder.e.setColor(colorPickerBuilder.a(colorPickerBuilder.n));
        }
        // j and k are not assigned in this method, so whether the text field and preview row are
        // added depends on the values the builder already holds.
        if (colorPickerBuilder.j) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            colorPickerBuilder.f = (EditText) View.inflate(context, R.layout.picker_edit, null);
            colorPickerBuilder.f.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            colorPickerBuilder.f.setSingleLine();
            colorPickerBuilder.f.setVisibility(View.GONE);
            // With i set false above, this evaluates to 7; enabling i would raise it to 9.
            int maxLength = colorPickerBuilder.i ? 9 : 7;
            colorPickerBuilder.f.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            colorPickerBuilder.b.addView(colorPickerBuilder.f, params);
            colorPickerBuilder.f.setText(lx.a(colorPickerBuilder.a(colorPickerBuilder.n), colorPickerBuilder.i));
            colorPickerBuilder.c_4.setColorEdit(colorPickerBuilder.f);
        }
        if (colorPickerBuilder.k) {
            colorPickerBuilder.g = (LinearLayout) View.inflate(context, R.layout.color_preview, null);
            colorPickerBuilder.g.setVisibility(View.GONE);
            colorPickerBuilder.b.addView(colorPickerBuilder.g);
            if (colorPickerBuilder.n.length != 0) {
                int position = 0;
                while (true) {
                    Integer[] colors = colorPickerBuilder.n;
                    // The loop stops at the first of three limits: the end of n, the count l, or a
                    // null entry; with n[0] set and n[1] null, exactly one preview is added even
                    // if l is larger.
                    if (position >= colors.length || position >= colorPickerBuilder.l || colors[position] == null) {
                        break;
                    }
                    LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.color_selector, null);
                    ((ImageView) layout.findViewById(R.id.image_preview))
                            .setImageDrawable(new ColorDrawable(colorPickerBuilder.n[position].intValue()));
                    colorPickerBuilder.g.addView(layout);
                    position++;
                }
            } else {
                ((ImageView) View.inflate(context, R.layout.color_selector, null)).setImageDrawable(new ColorDrawable(Color.WHITE));
            }
            // The row stays hidden while its children are added and is made visible only once
            // filling ends, then handed to c_4.
            colorPickerBuilder.g.setVisibility(View.VISIBLE);
            colorPickerBuilder.c_4.a(colorPickerBuilder.g, colorPickerBuilder.b(colorPickerBuilder.n));
        }
        // create() creates the dialog from the builder; nothing is shown before this call.
        colorPickerBuilder.a.create().show();
    }

    /**
     * Writes the six defaults to FastSave, reads them back, paints the swatches and reinitializes
     * animImage; since the values were just written, each read returns the written color, so the
     * third swatch becomes blue.
     */
    public final void resetColors() {

        FastSave.getInstance().putInt(ZensaNixHelper.firstColorKey, Color.RED);
        FastSave.getInstance().putInt(ZensaNixHelper.secondColorKey, Color.BLUE);
        FastSave.getInstance().putInt(ZensaNixHelper.thirdColorKey, Color.BLUE);
        FastSave.getInstance().putInt(ZensaNixHelper.fourthColorKey, Color.GREEN);
        FastSave.getInstance().putInt(ZensaNixHelper.fifthColorKey, Color.GREEN);
        FastSave.getInstance().putInt(ZensaNixHelper.sixthColorKey, Color.RED);


        int opColor1 = FastSave.getInstance().getInt(ZensaNixHelper.firstColorKey, Color.RED);
        int opColor2 = FastSave.getInstance().getInt(ZensaNixHelper.secondColorKey, Color.BLUE);
        int opColor3 = FastSave.getInstance().getInt(ZensaNixHelper.thirdColorKey, Color.BLUE);
        int opColor4 = FastSave.getInstance().getInt(ZensaNixHelper.fourthColorKey, Color.GREEN);
        int opColor5 = FastSave.getInstance().getInt(ZensaNixHelper.fifthColorKey, Color.GREEN);
        int opColor6 = FastSave.getInstance().getInt(ZensaNixHelper.sixthColorKey, Color.RED);

        firstColor.setBackgroundColor(opColor1);
        secondColor.setBackgroundColor(opColor2);
        thirdColor.setBackgroundColor(opColor3);
        fourthColor.setBackgroundColor(opColor4);
        fifthColor.setBackgroundColor(opColor5);
        sixthColor.setBackgroundColor(opColor6);
        ZensaNixHelper.initialize(BorderSettingsActivity.this, animImage);
    }

    /**
     * Shows the fb_int layout in a borderless, transparent dialog first, then builds a request and
     * starts loading the interstitial, handing the dialog to BorderAdListener. Back cannot cancel
     * the dialog, but a touch outside it can.
     */
    public void showInterstitial(Context context) {
        final Dialog dialog = new Dialog(context);
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.fb_int);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // Sizing to wrap content is applied after show, once the dialog's window holds its
            // content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The result goes into the adRequest field, replacing any earlier request; the flag
        // decides whether the npa extras bundle is attached.
        if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, createAdExtras())
                    .build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }

        // A new InterstitialAd replaces the field on each call, so only the latest one stays
        // reachable from this activity.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(ZensaNixHelper.nativeAdUnitId);
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new BorderAdListener(this, dialog));
    }


    /**
     * Adds at most one AdView to linearAds: when the container already has a child, nothing is
     * built or loaded, so repeated calls do not stack banners.
     */
    public void loadBannerAd() {
        // This local shadows the adRequest field, which only the interstitial path writes.
        AdRequest adRequest = null;
        boolean nonPersonalized = false;
        if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
            nonPersonalized = true;
        }
        adContainer = findViewById(R.id.linearAds);
        if (ZensaNixHelper.isNetworkAvailable(this)) {
            if (adContainer.getChildCount() <= 0) {
                adView = new AdView(this);
                adView.setAdSize(AdSize.g);
                adView.setAdUnitId(ZensaNixHelper.interstitialAdUnitId);
                if (!nonPersonalized) {
                    adRequest = new AdRequest.Builder().build();
                } else {
                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, createAdExtras())
                            .build();
                }
                // The view is attached to the container before loadAd, so it is already in the
                // layout when the request starts.
                adContainer.addView(adView);
                adView.loadAd(adRequest);
            }
        }
    }


    /**
     * Returns a fresh Bundle whose npa value of 1 asks AdMob for non-personalized ads; both ad
     * paths attach it only when SHOW_NON_PERSONALIZE_ADS is true.
     */
    public Bundle createAdExtras() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a code 1 request with RESULT_OK and non-null data reaches the save; a cancelled
        // pick, null data or an IOException falls through to the line that sets enableimage false.
        if (requestCode == PICK_IMAGE_BACKGROUND) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    try {
                        Uri selectedImage = data.getData();
                        WallpaperImageSaver imageSaver = new WallpaperImageSaver();
                        imageSaver.saveImage(selectedImage, this);
                        // The flag is set only after saveImage returns without throwing, so it
                        // never points at an image that failed to save.
                        prefs.edit().putBoolean("com.zensanix.borderlightlwp.enableimage", true).apply();
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Also reached for every other request code, so an unrelated result turns the image flag
        // off as well.
        prefs.edit().putBoolean("com.zensanix.borderlightlwp.enableimage", false).apply();
    }

    /**
     * Adds nothing to the default back handling of the superclass.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
