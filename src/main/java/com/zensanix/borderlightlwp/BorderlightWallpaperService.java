/*
 * Runs the animated border as a live wallpaper. onCreateEngine makes a BorderEngine, which reads
 * colours, name and font from FastSave and reads image, border and speed settings from the shared
 * preferences file. The engine rebuilds its border path whenever the surface size changes. The
 * static drawFrame locks the surface, draws one frame and, while the engine is visible, posts
 * refreshTask on the engine's handler after FRAME_DELAY_MILLIS. Going invisible, losing the
 * surface or being destroyed removes that pending post.
 */
package com.zensanix.borderlightlwp;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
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
import android.graphics.Rect;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.listeners.WallpaperPreferenceListener;
import app.listeners.WallpaperRefreshTask;
import app.storage.FastSave;

import java.io.File;

/**
 * The live wallpaper: the same border, image and name that the settings preview shows, drawn on
 * the home and lock screen.
 */
public class BorderlightWallpaperService extends WallpaperService {

    /**
     * The delay before the next frame is posted; 1000 / 40 caps the rate at 25 frames a second,
     * less whatever the drawing itself takes.
     */
    public static final long FRAME_DELAY_MILLIS = 40;

    @Override
    public Engine onCreateEngine() {
        // The system may ask for more than one engine; each one gets its own paths, paints,
        // handler and timer.
        return new BorderEngine(this);
    }

    public static class BorderEngine extends WallpaperService.Engine {

        public final BorderlightWallpaperService service;
        public final SharedPreferences prefs;
        public final WallpaperPreferenceListener preferenceListener;
        /**
         * The no-argument Handler binds to the looper of the thread that creates the engine, so
         * frames posted through it run on that thread.
         */
        public final Handler handler = new Handler();
        public final WallpaperRefreshTask refreshTask = new WallpaperRefreshTask(this);
        /**
         * The rotation comes from time elapsed since this moment rather than from a frame count,
         * so late or skipped frames do not slow the animation.
         */
        public final long startNanos = System.nanoTime();
        /**
         * Set by the visibility and lifecycle callbacks; the static drawFrame posts another frame
         * only while this is true.
         */
        public boolean visible;

        public int surfaceWidth;
        public int surfaceHeight;
        // Like the preview, the path is built in portrait coordinates (canvasWidth is the short
        // side) and turned onto a landscape surface when drawing.
        public float canvasWidth;
        public float canvasHeight;
        public boolean isLandscape;
        public Path borderPath;
        /**
         * A copy of borderPath filled with INVERSE_EVEN_ODD: for a simple closed outline it paints
         * black everything outside it, covering the outer half of the stroke and any image there.
         */
        public Path maskPath;
        public Bitmap background;

        public SweepGradient sweepGradient;
        public String name;
        public int fontSize;
        public boolean nameBorder;
        public Typeface typeface;

        /**
         * Paints, the matrix and the rect are reused on every frame. rect serves twice per frame,
         * first as the bitmap destination and then as the text bounds, so the image must be drawn
         * before the text is measured.
         */
        public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        public final Matrix gradientMatrix = new Matrix();
        public final Rect rect = new Rect();

        public BorderEngine(BorderlightWallpaperService service) {
            // Engine is an inner class of WallpaperService while BorderEngine is a static nested
            // class, so the enclosing service instance has to be supplied explicitly to the
            // superclass constructor.
            service.super();
            this.service = service;
            strokePaint.setStyle(Style.STROKE);
            strokePaint.setColor(Color.WHITE);
            fillPaint.setStyle(Style.FILL);
            fillPaint.setColor(Color.BLACK);

            // This is the same preferences file that WallpaperImageSaver writes its new-image flag
            // to.
            prefs = service.getSharedPreferences("com.zensanix.borderlightlwp", Context.MODE_PRIVATE);
            // SharedPreferences holds its listeners weakly, so the engine keeps this one.
            preferenceListener = new WallpaperPreferenceListener(this);
            prefs.registerOnSharedPreferenceChangeListener(preferenceListener);

            // Settings come first, then files/bg.png; borderPath stays null until a surface size
            // is known.
            loadSettings();
            reloadBackground(this);
        }

        /**
         * Reads the colours and the name settings from FastSave. Done when the engine is made and
         * each time it becomes visible, as they are changed on the app's screens.
         */
        public void loadSettings() {
            // Throws FastSaveException if FastSave.init has not run yet.
            FastSave fastSave = FastSave.getInstance();
            // Six colours with null positions are spread evenly around the sweep, at 0, 0.2 and so
            // on up to 1.0. The first and last defaults are both red, so the default gradient has
            // no visible seam.
            int[] colors = new int[]{
                    fastSave.getInt(ZensaNixHelper.firstColorKey, 0xffff0000),
                    fastSave.getInt(ZensaNixHelper.secondColorKey, 0xff0000ff),
                    fastSave.getInt(ZensaNixHelper.thirdColorKey, 0xff0000ff),
                    fastSave.getInt(ZensaNixHelper.fourthColorKey, 0xff00ff00),
                    fastSave.getInt(ZensaNixHelper.fifthColorKey, 0xff00ff00),
                    fastSave.getInt(ZensaNixHelper.sixthColorKey, 0xffff0000)};
            // Centred on 0,0: drawFrame moves it to the middle of the path with its rotation.
            sweepGradient = new SweepGradient(0, 0, colors, null);
            strokePaint.setShader(sweepGradient);

            name = fastSave.getString(ZensaNixHelper.nameTextKey, "Border Light");
            fontSize = fastSave.getInt(ZensaNixHelper.nameFontSizeKey, 150);
            nameBorder = fastSave.getBoolean(ZensaNixHelper.nameBorderKey, true);
            int fontStyle = fastSave.getInt(ZensaNixHelper.nameFontStyleKey, 0);
            String fontFile = "RobotoSlab-Bold.ttf";
            // Style 0, or any value outside 1 to the list size, keeps RobotoSlab-Bold; otherwise
            // the index is shifted down by one, so style 3 loads fontFileNames.get(2).
            if (fontStyle >= 1 && fontStyle <= ZensaNixHelper.fontFileNames.size()) {
                fontFile = ZensaNixHelper.fontFileNames.get(fontStyle - 1);
            }
            // The typeface is loaded from assets again every time loadSettings runs, which happens
            // on each visibility change.
            typeface = Typeface.createFromAsset(service.getAssets(), fontFile);
        }

        /**
         * Draws one whole frame of the wallpaper onto the canvas, sized to the canvas.
         */
        public void drawFrame(Canvas canvas) {
            // The path is rebuilt on the first frame and whenever the canvas size differs from the
            // last size seen.
            if (borderPath == null || canvas.getWidth() != surfaceWidth || canvas.getHeight() != surfaceHeight) {
                surfaceWidth = canvas.getWidth();
                surfaceHeight = canvas.getHeight();
                rebuildBorderPath(this);
            }
            KeyguardManager keyguardManager = (KeyguardManager) service.getSystemService(Context.KEYGUARD_SERVICE);
            // The lock state chooses between the locked and unlocked variants of the image and
            // border-size keys.
            boolean locked = keyguardManager != null && keyguardManager.isKeyguardLocked();

            // The whole frame is redrawn each time, so the canvas is cleared to black first.
            canvas.drawColor(Color.BLACK);
            if (background != null && prefs.getBoolean("com.zensanix.borderlightlwp.enableimage", false)) {
                int visibility = prefs.getInt(locked ? "com.zensanix.borderlightlwp.imagevisibilitylocked"
                        : "com.zensanix.borderlightlwp.imagevisibilityunlocked", 100);
                int desaturation = prefs.getInt(locked ? "com.zensanix.borderlightlwp.imagedesaturationlocked"
                        : "com.zensanix.borderlightlwp.imagedesaturationunlocked", 0);
                ColorMatrix colorMatrix = new ColorMatrix();
                // desaturation is a percentage: 0 keeps full colour, 25 gives saturation 0.75 and
                // 100 gives grey.
                colorMatrix.setSaturation(1 - desaturation / 100f);
                imagePaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                // Integer maths turns the visibility percentage into alpha: 100 gives 255 and 50
                // gives 12750 / 100 = 127.
                imagePaint.setAlpha(visibility * 255 / 100);
                rect.set(0, 0, surfaceWidth, surfaceHeight);
                // A null source rect uses the whole bitmap, stretched to the full surface without
                // keeping its aspect ratio. The image is drawn before save, so it is never
                // rotated.
                canvas.drawBitmap(background, null, rect, imagePaint);
            }

            // save and restore keep the landscape rotation from leaking into the next frame.
            canvas.save();
            if (isLandscape) {
                Matrix matrix = new Matrix();
                // A portrait point (x, y) becomes (y, -x) after the rotation and then (y,
                // canvasWidth - x) after the shift, so portrait (0, 0) lands at the bottom-left of
                // the landscape surface.
                matrix.preRotate(-90.0f);
                matrix.postTranslate(0, canvasWidth);
                canvas.concat(matrix);
            }

            // The preview's rotation: a higher cycle speed shortens the period.
            int cycleSpeedPref = 21 - prefs.getInt("com.zensanix.borderlightlwp.cyclespeed", 10);
            double cycleDuration = Math.pow(cycleSpeedPref, 1.3);
            long timePassed = (System.nanoTime() - startNanos) / 1000000L;
            // The angle in degrees is the elapsed milliseconds divided by the period factor, and
            // it keeps growing rather than wrapping.
            gradientMatrix.setRotate((float) (timePassed / cycleDuration));
            // The gradient is centred on the portrait middle in the canvas's current coordinates,
            // so in landscape it turns along with the path.
            gradientMatrix.postTranslate(canvasWidth / 2, canvasHeight / 2);
            sweepGradient.setLocalMatrix(gradientMatrix);

            float borderSize = prefs.getInt(locked ? "com.zensanix.borderlightlwp.bordersizelockscreen"
                    : "com.zensanix.borderlightlwp.bordersize", 20);
            strokePaint.setStrokeWidth(borderSize);
            // Android draws a stroke width of 0 as a hairline, so a zero border size skips the
            // stroke altogether; the mask is still drawn.
            if (borderSize > 0.001f) {
                canvas.drawPath(borderPath, strokePaint);
            }
            canvas.drawPath(maskPath, fillPaint);

            // The text shares the sweep gradient, so its colours turn in step with the border.
            Paint paint = new Paint();
            paint.setShader(sweepGradient);
            paint.setTextAlign(Align.LEFT);
            paint.setTextSize(fontSize);
            paint.setTypeface(typeface);
            if (nameBorder) {
                paint.setStyle(Style.STROKE);
                paint.setColor(Color.WHITE);
            }
            // getTextBounds measures relative to the baseline origin. Taking away rect.left and
            // rect.bottom centres the actual glyph box: with canvasWidth 1080, width 600 and left
            // 10, textLeft = 540 - 300 - 10 = 230.
            paint.getTextBounds(name, 0, name.length(), rect);
            float textLeft = (canvasWidth / 2.0f) - (rect.width() / 2.0f) - rect.left;
            float textBottom = (canvasHeight / 2.0f) + (rect.height() / 2.0f) - rect.bottom;
            canvas.drawText(name, textLeft, textBottom, paint);
            canvas.restore();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Settings are reread on becoming visible, since the app's screens may have changed
            // them, and the immediate draw restarts the frame loop.
            super.onVisibilityChanged(visible);
            this.visible = visible;
            if (visible) {
                loadSettings();
                drawFrame(this);
            } else {
                handler.removeCallbacks(refreshTask);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // The new size must be stored before rebuildBorderPath, which reads it; the frame is
            // then drawn at once.
            surfaceWidth = width;
            surfaceHeight = height;
            rebuildBorderPath(this);
            drawFrame(this);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // With the surface gone, lockCanvas cannot succeed, so the frame loop is stopped here.
            visible = false;
            handler.removeCallbacks(refreshTask);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            visible = false;
            handler.removeCallbacks(refreshTask);
            // Pairs with the registration in the constructor.
            prefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        }

        /**
         * Draws a frame on the surface, when there is one to draw on, and posts the next frame
         * while the wallpaper is visible.
         */
        public static void drawFrame(BorderEngine engine) {
            // Any pending post is removed first, so however drawFrame is reached, at most one next
            // frame stays queued.
            engine.handler.removeCallbacks(engine.refreshTask);
            SurfaceHolder holder = engine.getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            // lockCanvas returns null when no surface is ready; returning here posts nothing, so
            // the loop waits for a later visibility or surface change.
            if (canvas == null) {
                return;
            }
            try {
                engine.drawFrame(canvas);
            } finally {
                // The canvas is unlocked even if drawing throws; otherwise the surface would stay
                // locked.
                holder.unlockCanvasAndPost(canvas);
            }
            if (engine.visible) {
                engine.handler.postDelayed(engine.refreshTask, FRAME_DELAY_MILLIS);
            }
        }

        public static void rebuildBorderPath(BorderEngine engine) {
            // Orientation comes from the resource configuration, not from the surface dimensions.
            engine.isLandscape = engine.service.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE;
            // In landscape the sides are swapped: a 1920 x 1080 surface gives canvasWidth 1080 and
            // canvasHeight 1920.
            engine.canvasWidth = engine.isLandscape ? engine.surfaceHeight : engine.surfaceWidth;
            engine.canvasHeight = engine.isLandscape ? engine.surfaceWidth : engine.surfaceHeight;
            engine.borderPath = ZensaNixHelper.buildBorderPath(engine.prefs, engine.canvasWidth, engine.canvasHeight,
                    engine.isLandscape);
            // The mask is a copy, so setting its fill type does not change borderPath, which the
            // stroke uses.
            engine.maskPath = new Path(engine.borderPath);
            engine.maskPath.setFillType(FillType.INVERSE_EVEN_ODD);
        }

        public static SharedPreferences getPreferences(BorderEngine engine) {
            return engine.prefs;
        }

        public static void reloadBackground(BorderEngine engine) {
            File file = new File(engine.service.getFilesDir(), "bg.png");
            // Without the file the background is null, and drawFrame skips the image; decodeFile
            // also returns null for data it cannot decode.
            engine.background = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
        }
    }
}
