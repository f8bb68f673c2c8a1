/*
 * Sets up storage, the ads SDK and a remote ad-config read when the process starts, and keeps the
 * static state used to draw an animated preview of a glowing border around the screen. initialize
 * measures the display, builds paints and a sweep gradient from six stored colors, registers a
 * preference listener, builds the border outline, loads an optional background image and draws the
 * first frame. drawFrame renders one frame into a fresh bitmap, shows it and reposts redrawTask
 * one second later. initialize has to run before drawFrame, which reads the prefs, paints,
 * gradient and paths it creates.
 */
package com.zensanix.borderlightlwp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.FillType;
import android.graphics.PorterDuff.Mode;
import android.graphics.Rect;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import app.storage.FastSave;
import app.listeners.AdConfigReader;
import app.listeners.PreferenceChangeListener;
import app.listeners.PreviewRedrawTask;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class ZensaNixHelper extends Application {

    public static String appName;
    public static String publisherId = "YOUR_PUBLISHER_ID";
    public static String adMobAppId = "YOUR_ADMOB_APP_ID";
    public static String nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String facebookPlacementId = "YOUR_FACEBOOK_PLACEMENT_ID";

    public static String nameFontSizeKey = "NAME_FONT_SIZE";
    public static String nameTextKey = "NAME_TEXT";
    public static String nameBorderKey = "NAME_BORDER";
    public static String nameFontStyleKey = "NAME_FONT_STYLE";
    /**
     * Entry i names the asset drawFrame loads for font style i+1, and style 0 uses the first entry
     * as well, so a picker built from this list is offset by one from the stored style number.
     */
    public static List<String> fontFileNames = Arrays.asList("RobotoSlab-Bold.ttf", "A Sweet Melody My Lady.ttf", "abaddon.TTF", "adam_gorry_inline.otf", "adam_gorry_lights.otf", "Adore You.ttf", "Adventure Hollow.otf", "AfterWork.ttf", "Akodia.ttf",
            "Lobster_1.3.otf", "MontserratAlternates-Medium.otf", "OldLondon.ttf", "SAMARN_.TTF", "Sketch 3D.otf", "Roboto-Regular.ttf", "TALLDECO.TTF", "Tangerine_Bold.ttf", "usuzi3dital.ttf", "VNF-Semilla Script.ttf", "VOX.TTF");

    /**
     * Keys for the six gradient colors that initialize reads from FastSave, in gradient order.
     */
    public static String firstColorKey = "FIRST_COLOR";
    public static String secondColorKey = "SECOND_COLOR";
    public static String thirdColorKey = "THIRD_COLOR";
    public static String fourthColorKey = "FOURTH_COLOR";
    public static String fifthColorKey = "FIFTH_COLOR";
    public static String sixthColorKey = "SIXTH_COLOR";

    public static String adFreeProductId = "black.jet.ads.free";

    public static String consentMessage;

    public static String storeListingUrl = "https://play.google.com/store/apps/details?id=";
    public static String developerPageUrl = "https://play.google.com/store/apps/developer?id=Example Studio";
    public static String privacyPolicyUrl = "https://consent.example/policy.htm";

    /**
     * Created without an explicit looper, so it binds to the looper of the thread that first
     * initializes this class; redrawTask runs there.
     */
    public static Handler handler = new Handler();
    /**
     * Nanosecond timestamps that drawFrame measures elapsed time against; both start at 0.
     */
    public static long animationStartNanos = 0;
    public static long lastChangeNanos = 0;


    /**
     * Shared by strokePaint and the name paint, so rotating its local matrix each frame turns the
     * colors of the border and the text together.
     */
    public static SweepGradient sweepGradient;
    public static Paint fillPaint;
    public static Paint strokePaint;
    public static Paint filterPaint;
    public static ColorMatrix colorFilterMatrix;
    public static ColorMatrix baseMatrix;
    public static ColorMatrixColorFilter colorMatrixFilter;
    public static Bitmap backgroundBitmap;

    /**
     * Portrait-oriented size: in landscape initialize swaps them, so canvasWidth is the shorter
     * side and drawing uses portrait coordinates.
     */
    public static int canvasWidth;
    public static int canvasHeight;
    /**
     * maskPath is a copy of borderPath filled inverse even-odd, so filling it paints everything
     * outside the outline.
     */
    public static Path borderPath;
    public static Path maskPath;

    public static SharedPreferences prefs;
    public static SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    /**
     * When true, the border skips the size transition and goes straight to the regular border
     * size.
     */
    public static boolean skipAnimation = false;
    public static boolean isPaused;
    public static boolean isLandscape;

    public static Runnable redrawTask;

    public static void drawFrame(ImageView imageView, int bitmapWidth, int bitmapHeight, final Activity activity) {
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Rotating by -90° maps (x, y) to (y, -x), and the translation by canvasWidth gives (y,
        // canvasWidth - x), so a portrait drawing fills the landscape bitmap, whose height equals
        // canvasWidth.
        if (isLandscape) {
            Matrix matrix = new Matrix();
            matrix.preRotate(-90.0f);
            matrix.postTranslate(0, ZensaNixHelper.canvasWidth);
            canvas.setMatrix(matrix);
        }

        long currentNanos = System.nanoTime();
        // Milliseconds since 300 ms after animationStartNanos, negative during those first 300 ms;
        // for example 800 ms after the start it is 500.
        int timePassed = (int) ((currentNanos - (animationStartNanos + 300000000L)) / 1000000L);
        int animationInterval = 1000;
        // Clamped to 0..1000 so the grow-in below runs once over one second and then holds.
        int animationTime = Math.max(Math.min(timePassed, animationInterval), 0);

        float progress = 0;
        // The lockscreen size is the starting size and the regular size the end; while paused
        // progress stays 0, so the lockscreen size is shown.
        float targetBorderSize = prefs.getInt("com.zensanix.borderlightlwp.bordersizelockscreen", 20);
        float finalBorderSize = prefs.getInt("com.zensanix.borderlightlwp.bordersize", 20);

        if (!isPaused) {

            if (skipAnimation) {
                progress = 1;
            } else {
                long interval;
                float elapsedMillis;
                // A change within 200 ms of the animation start gets a 120 ms transition,
                // otherwise 500 ms; for example 60 ms after a change with the 120 ms interval
                // gives progress 0.5. The millisecond value is divided as a long, so it moves in
                // whole milliseconds.
                if (lastChangeNanos - animationStartNanos < 200000000L) {
                    interval = 120;
                    elapsedMillis = (System.nanoTime() - lastChangeNanos) / 1000000L;
                } else {
                    interval = 500;
                    elapsedMillis = (System.nanoTime() - lastChangeNanos) / 1000000L;
                }
                progress = Math.min(1.0f, elapsedMillis / (float) interval);
            }
        }
        // Linear blend: start 20, end 40 and progress 0.5 give 30.
        float borderSize = targetBorderSize + (finalBorderSize - targetBorderSize) * progress;

        // The overshoot curve is 0 at time 0 and 1 at time 1, but rises above 1 in between, so the
        // stroke briefly grows past borderSize before settling on it.
        float borderWidth = new OvershootInterpolator().getInterpolation(animationTime / (float) animationInterval) * borderSize;

        canvas.drawColor(0, Mode.CLEAR);

        // The chosen image fills the frame under the border and the name, as the unlocked wallpaper shows it.
        if (backgroundBitmap != null && prefs.getBoolean("com.zensanix.borderlightlwp.enableimage", false)) {
            // Desaturation 0..100 maps to saturation 1..0 (25 gives 0.75), and visibility 0..100
            // maps to alpha 0..255 in integer math (50 gives 127).
            colorFilterMatrix.setSaturation(1 - prefs.getInt("com.zensanix.borderlightlwp.imagedesaturationunlocked", 0) / 100f);
            filterPaint.setColorFilter(new ColorMatrixColorFilter(colorFilterMatrix));
            filterPaint.setAlpha(prefs.getInt("com.zensanix.borderlightlwp.imagevisibilityunlocked", 100) * 255 / 100);
            // The target is the portrait rectangle, so in landscape the image is rotated with
            // everything else.
            canvas.drawBitmap(backgroundBitmap, null, new Rect(0, 0, canvasWidth, canvasHeight), filterPaint);
        }

        // Rotate the gradient with elapsed time; a higher cycle speed shortens the period
        int cycleSpeedPref = 21 - ZensaNixHelper.prefs.getInt("com.zensanix.borderlightlwp.cyclespeed", 10);
        // The default speed 10 gives 11^1.3 ≈ 22.6 ms per degree, about 44 degrees per second;
        // speed 20 gives 1 ms per degree, or 1000 degrees per second.
        double cycleDuration = Math.pow(cycleSpeedPref, 1.3);
        float time = (float) (timePassed / cycleDuration);
        Matrix matrix2 = new Matrix();
        // The rotation is in degrees about the canvas centre, which is also the gradient's centre,
        // so the colors sweep around the border.
        matrix2.preRotate(time, canvasWidth / 2, canvasHeight / 2);
        sweepGradient.setLocalMatrix(matrix2);
        strokePaint.setStrokeWidth(borderWidth);

        // Skips the stroke while its width is about zero, as during the first 300 ms when
        // animationTime is 0.
        if (borderWidth > 0.001f) {
            canvas.drawPath(borderPath, strokePaint);
        }
        // Painting black outside the outline hides the stroke's outer half and blacks out the
        // rounded corners and the notch cutout, so the glow shows only inside the outline.
        canvas.drawPath(maskPath, fillPaint);
        // The shared rect first receives the clip bounds and then the text bounds, so cWidth and
        // cHeight must be read before getTextBounds overwrites it.
        Rect rect = scratchRect;

        Paint paint = new Paint();
        paint.setShader(sweepGradient);

        // The name settings live in FastSave, apart from the border settings in prefs.
        String name = FastSave.getInstance().getString(nameTextKey, "Border Light");
        int fontSize = FastSave.getInstance().getInt(nameFontSizeKey, 150);
        boolean isBorder = FastSave.getInstance().getBoolean(nameBorderKey, true);
        int font_style = FastSave.getInstance().getInt(nameFontStyleKey, 0);
        float textLeft = 0;
        float textBottom = 0;


        canvas.getClipBounds(rect);
        int cHeight = rect.height();
        int cWidth = rect.width();
        paint.setTextAlign(Align.LEFT);
        paint.setTextSize(fontSize);

        // Outlined rather than filled glyphs; with the shader set, the gradient still supplies the
        // colors and only the paint's alpha is used.
        if (isBorder) {
            paint.setStyle(Style.STROKE);
            paint.setColor(Color.WHITE);
        }
        // Each frame loads the typeface from assets again; styles 0 and 1 and any number outside
        // 0..20 fall back to the same bold slab font.
        if (font_style == 0) {
            paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "RobotoSlab-Bold.ttf"));
        }
        else if (font_style == 1) {
            paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "RobotoSlab-Bold.ttf"));

        } else if (font_style == 2) {
            paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "A Sweet Melody My Lady.ttf"));
        } else if (font_style == 3) {
            paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "abaddon.TTF"));
        } else if (font_style == 4) {
            paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "adam_gorry_inline.otf"));
        } else if (font_style == 5) {
            paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "adam_gorry_lights.otf"));
        } else if (font_style == 6) {
            paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "Adore You.ttf"));
        } else if (font_style == 7) {
            paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "Adventure Hollow.otf"));
        } else if (font_style == 8) {
            paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "AfterWork.ttf"));
        } else if (font_style == 9) {
            paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "Akodia.ttf"));
        } else if (font_style == 10) {
            paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "Lobster_1.3.otf"));
        } else if (font_style == 11) {
            paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "MontserratAlternates-Medium.otf"));
        } else if (font_style == 12) {
            paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "OldLondon.ttf"));
        } else if (font_style == 13) {
            paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "SAMARN_.TTF"));
        } else if (font_style == 14) {
            paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "Sketch 3D.otf"));
        } else if (font_style == 15) {
            paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "Roboto-Regular.ttf"));
        } else if (font_style == 16) {
            paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "TALLDECO.TTF"));
        } else if (font_style == 17) {
            paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "Tangerine_Bold.ttf"));
        } else if (font_style == 18) {
            paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "usuzi3dital.ttf"));
        } else if (font_style == 19) {
            paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "VNF-Semilla Script.ttf"));
        } else if (font_style == 20) {
            paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "VOX.TTF"));
        } else {
            paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "RobotoSlab-Bold.ttf"));
        }

        // The bounds are measured from the baseline origin, so left can be nonzero and bottom is
        // positive when glyphs descend below the baseline.
        paint.getTextBounds(name, 0, name.length(), rect);

        // Center the text inside the clip bounds
        textLeft = (cWidth / 2.0f) - (rect.width() / 2.0f) - rect.left;
        // Example: a 1080-wide clip, text width 400 and left 5 give x = 540 - 200 - 5 = 335;
        // height 1920 with bounds top -100 and bottom 20 give baseline 960 + 60 - 20 = 1000, so
        // the glyphs span 900..1020 around the middle.
        textBottom = (cHeight / 2.0f) + (rect.height() / 2.0f) - rect.bottom;

        // Only these two screens show the name; other callers get the image and the border alone.
        if (activity.getLocalClassName().equals("NameSettingActivity")
                || activity.getLocalClassName().equals("SplashActivity")) {
            canvas.drawText(name, textLeft, textBottom, paint);
        }

        imageView.setImageBitmap(bitmap);
        // Each frame schedules the next one a second later.
        handler.postDelayed(redrawTask, 1000L);
    }

    /**
     * Resets to null first, so a missing file leaves no image and drawFrame skips it; if decoding
     * fails, decodeFile also returns null.
     */
    public static void loadBackground(Activity activity) {
        backgroundBitmap = null;
        if (new File(activity.getFilesDir() + File.separator + "bg.png").exists()) {
            backgroundBitmap = BitmapFactory.decodeFile(activity.getFilesDir() + File.separator + "bg.png");
        }
    }

    public static Rect scratchRect = new Rect();

    /**
     * Rebuilds both paths from the current prefs and size; it has to run again after any shape
     * preference, size or orientation change for drawFrame to see them.
     */
    public static void buildBorderPath() {
        borderPath = buildBorderPath(prefs, canvasWidth, canvasHeight, isLandscape);
        maskPath = new Path(borderPath);
        maskPath.setFillType(FillType.INVERSE_EVEN_ODD);
    }

    /**
     * The outline starts on the right edge, curves onto the top, runs left, curves down the left
     * side, along the bottom and back up. Because w and h add 2 and the start is at w - 1, the
     * outline lies one pixel outside each canvas edge, from -1 to canvasWidth + 1 across and from
     * -1 to canvasHeight + 1 down.
     */
    public static Path buildBorderPath(SharedPreferences prefs, float canvasWidth, float canvasHeight, boolean isLandscape) {

        float radiusTop = prefs.getInt("com.zensanix.borderlightlwp.radiustop", 0);
        float radiusBottom = prefs.getInt("com.zensanix.borderlightlwp.radiusbottom", 0);
        float notchHeight = prefs.getInt("com.zensanix.borderlightlwp.notchheight", 0);
        // The stored value is half the notch width; 100 gives a 200-pixel notch.
        float notchWidth = 2 * prefs.getInt("com.zensanix.borderlightlwp.notchwidth", 0);
        float notchRadiusTop = prefs.getInt("com.zensanix.borderlightlwp.notchradiustop", 0);
        float notchRadiusBottom = prefs.getInt("com.zensanix.borderlightlwp.notchradiusbottom", 0);
        float notchFullnessBottom = prefs.getInt("com.zensanix.borderlightlwp.notchfullnessbottom", 0) / 100f;

        float w = canvasWidth + 2;
        float h = canvasHeight + 2;
        float pathWidth = w - 2 * radiusTop;
        float pathHeight = h - (radiusTop + radiusBottom);
        boolean useNotch = prefs.getBoolean("com.zensanix.borderlightlwp.enablenotch", false);
        // With a 1080 canvas, radiusTop 0 and notch width 200, pathWidth is 1082 and each side
        // segment is 441.
        float sideSpace = (pathWidth - notchWidth) / 2;
        // Fullness 100 makes this 0, putting the corner's control point straight below its start;
        // fullness 0 moves it to the left by notchRadiusBottom, level with the start.
        float bottomArcSize = notchRadiusBottom * (1 - notchFullnessBottom);

        Path borderPath = new Path();
        borderPath.moveTo(w - 1, -1 + radiusTop);
        borderPath.rQuadTo(0, -radiusTop, -radiusTop, -radiusTop);

        // Landscape never gets a notch; the notch steps below add up horizontally to -pathWidth
        // and vertically to zero, so the rest of the outline lines up either way.
        if (isLandscape || !useNotch) {
            borderPath.rLineTo(-pathWidth, 0);
        } else {
            borderPath.rLineTo(-sideSpace + notchRadiusTop, 0);
            borderPath.rQuadTo(-notchRadiusTop, 0, -notchRadiusTop, notchRadiusTop);
            borderPath.rLineTo(0, notchHeight - notchRadiusTop - notchRadiusBottom);
            borderPath.rQuadTo(-bottomArcSize, notchRadiusBottom - bottomArcSize, -notchRadiusBottom,
                    notchRadiusBottom);
            borderPath.rLineTo(-notchWidth + notchRadiusBottom + notchRadiusBottom, 0);
            borderPath.rQuadTo(bottomArcSize - notchRadiusBottom, -bottomArcSize, -notchRadiusBottom,
                    -notchRadiusBottom);
            borderPath.rLineTo(0, -notchHeight + notchRadiusTop + notchRadiusBottom);
            borderPath.rQuadTo(0, -notchRadiusTop, -notchRadiusTop, -notchRadiusTop);
            borderPath.rLineTo(-sideSpace + notchRadiusTop, 0);
        }
        borderPath.rQuadTo(-radiusTop, 0, -radiusTop, radiusTop);
        borderPath.rLineTo(0, pathHeight);
        borderPath.rQuadTo(0, radiusBottom, radiusBottom, radiusBottom);
        borderPath.rLineTo(w - (radiusBottom + radiusBottom), 0);
        borderPath.rQuadTo(radiusBottom, 0, radiusBottom, -radiusBottom);
        borderPath.rLineTo(0, -pathHeight);
        borderPath.close();
        return borderPath;
    }

    /**
     * Must run before drawFrame: it sets the size, paints, gradient, prefs, paths, image and
     * redraw task in the order they depend on each other.
     */
    public static void initialize(final Activity activity, ImageView imageView) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        canvasWidth = metrics.widthPixels;
        canvasHeight = metrics.heightPixels;

        // Example: a 2340×1080 landscape display becomes canvasWidth 1080 and canvasHeight 2340.
        isLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (isLandscape) {
            int temp = canvasWidth;
            canvasWidth = canvasHeight;
            canvasHeight = temp;
        }

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Style.FILL);
        fillPaint.setColor(Color.BLACK);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        filterPaint = new Paint();
        filterPaint.setColor(Color.WHITE);
        colorFilterMatrix = new ColorMatrix();
        baseMatrix = new ColorMatrix();
        colorFilterMatrix.postConcat(baseMatrix);
        colorMatrixFilter = new ColorMatrixColorFilter(colorFilterMatrix);
        filterPaint.setColorFilter(colorMatrixFilter);

        int color1 = FastSave.getInstance().getInt(firstColorKey, 0xffff0000);
        int color2 = FastSave.getInstance().getInt(secondColorKey, 0xff0000ff);
        int color3 = FastSave.getInstance().getInt(thirdColorKey, 0xff0000ff);
        int color4 = FastSave.getInstance().getInt(fourthColorKey, 0xff00ff00);
        int color5 = FastSave.getInstance().getInt(fifthColorKey, 0xff00ff00);
        int color6 = FastSave.getInstance().getInt(sixthColorKey, 0xffff0000);

        int[] colors = new int[]{color1, color2, color3, color4, color5, color6};

        // With no positions given, the six colors are spaced evenly around the circle from the
        // canvas centre.
        sweepGradient = new SweepGradient(canvasWidth / 2, canvasHeight / 2, colors, null);
        strokePaint.setShader(sweepGradient);

        // prefs must be set before buildBorderPath and drawFrame read it; SharedPreferences keeps
        // listeners only weakly, so the static field keeps this one alive.
        prefs = activity.getSharedPreferences("com.zensanix.borderlightlwp", Context.MODE_PRIVATE);
        preferenceListener = new PreferenceChangeListener(activity);
        prefs.registerOnSharedPreferenceChangeListener(preferenceListener);

        buildBorderPath();
        loadBackground(activity);
        // Removes any pending post of the previous task before replacing it, so two redraw chains
        // do not run at once.
        handler.removeCallbacks(redrawTask);
        redrawTask = new PreviewRedrawTask(activity, imageView, metrics.widthPixels, metrics.heightPixels);
        // Gets the unswapped display size, so the bitmap matches the real screen while drawing
        // uses the rotated portrait coordinates.
        drawFrame(imageView, metrics.widthPixels, metrics.heightPixels, activity);
    }

    public static void initAdConfig(Context context) {

        // Reads the config only when a connection is up; the listener on the "data" node is called
        // on the first read and on every later change.
        if (isNetworkAvailable(context)) {
            FirebaseDatabase.getInstance().getReference("data").addValueEventListener(new AdConfigReader());
        }
    }

    public static boolean isNetworkAvailable(Context context) {

        try {
            // Any exception, including the one thrown when there is no active network and the info
            // is null, makes the result false.
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo.isConnectedOrConnecting();

        } catch (Exception e) {
            return false;
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // FastSave has to be initialized first, because initialize and drawFrame read the colors
        // and name settings from it.
        FastSave.init(getApplicationContext());
        MobileAds.initialize(ZensaNixHelper.this, adMobAppId);
        appName = getString(R.string.app_name);
        consentMessage = "You can change your choice anytime for " + appName + " in the app settings." +
                "Our partners collect data and use cv_all_medic_search unique identifier on your device to show you ads.";

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
        // Starts the network-dependent ad config read last, after the app name and the ads SDK are
        // set up.
        initAdConfig(ZensaNixHelper.this);
    }
}
