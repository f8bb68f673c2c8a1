/*
 * Exercises BorderSettingsActivity and the shared preview redraw loop under Robolectric with
 * native graphics, so preview bitmaps hold real pixels that can be sampled. Each test builds a
 * fresh activity, drives its widgets (seek bars, swatches that open a colour picker dialog, the
 * reset view) and checks three things together: the value stored in the named preferences file or
 * in FastSave, the widget's own state, and pixels of the animated preview near its edges. The
 * @Before step sets REMOVE_ADS in FastSave before every test. The last test builds a second screen
 * to check that ZensaNixHelper keeps a single redraw task posted on its handler.
 */
package com.zensanix.borderlightlwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.listeners.PreviewRedrawTask;
import app.storage.FastSave;
import c.d.a.ColorPickerView;
import c.d.a.c.LightnessSlider;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Border settings (seek bars, colour swatches with the picker, reset), and the preview redraw loop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BorderSettingsActivityTest {

    /**
     * Prefix of every key the activity stores in the named preferences file, e.g. P + "radiustop".
     */
    private static final String P = "com.zensanix.borderlightlwp.";
    /**
     * Slot i of the swatches array maps to COLOR_KEYS[i] in FastSave, first to sixth in the same
     * order.
     */
    private static final String[] COLOR_KEYS = {ZensaNixHelper.firstColorKey, ZensaNixHelper.secondColorKey,
            ZensaNixHelper.thirdColorKey, ZensaNixHelper.fourthColorKey, ZensaNixHelper.fifthColorKey,
            ZensaNixHelper.sixthColorKey};
    /**
     * The same named preferences file the activity uses; values committed before buildActivity are
     * read as the starting values.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.zensanix.borderlightlwp", Context.MODE_PRIVATE);

    @Before
    public void noAds() {
        FastSave.getInstance().putBoolean("REMOVE_ADS", true);
    }

    private static ImageView[] swatches(BorderSettingsActivity activity) {
        return new ImageView[]{activity.firstColor, activity.secondColor, activity.thirdColor,
                activity.fourthColor, activity.fifthColor, activity.sixthColor};
    }

    /**
     * The preview is held as a BitmapDrawable; the loop test tells a redraw happened by the Bitmap
     * object changing.
     */
    private static Bitmap preview(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Depth-first search that returns the first view, the root included, that is an instance of
     * type, or null if the tree has none; used to reach the picker's widgets inside the dialog's
     * decor view.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void seekBarsShowTheStoredValueSaveChangesAndRedrawThePreview() {
        // commit writes synchronously, so the activity built next already sees 77 when it sets up
        // its seek bar.
        prefs.edit().putInt(P + "radiustop", 77).commit();
        BorderSettingsActivity activity = Robolectric.buildActivity(BorderSettingsActivity.class).setup().get();
        assertEquals(77, ((SeekBar) activity.findViewById(R.id.seekBarRadiusTop)).getProgress());

        int[] ids = {R.id.seekBarSpeed, R.id.seekBarBorderSize, R.id.seekBarBorderSizeLockscreen,
                R.id.seekBarRadiusTop, R.id.seekBarRadiusBottom};
        String[] keys = {"cyclespeed", "bordersize", "bordersizelockscreen", "radiustop", "radiusbottom"};
        // Each bar gets its own value, 11 to 15, so a bar that saves under the wrong key gives a
        // mismatch, and the key as assertion message names the failing preference.
        for (int i = 0; i < ids.length; i++) {
            ((SeekBar) activity.findViewById(ids[i])).setProgress(11 + i);
            assertEquals(keys[i], 11 + i, prefs.getInt(P + keys[i], -1));
        }

        SeekBar borderSize = activity.findViewById(R.id.seekBarBorderSize);
        borderSize.setProgress(0);
        Bitmap thin = preview(activity.animImage);
        // The sample sits at x 10, half way down the left side: with size 0 it stays fully
        // transparent (alpha 0) and with size 60 it becomes opaque (alpha 255), so each seek bar
        // change must redraw the preview.
        assertEquals(0, Color.alpha(thin.getPixel(10, thin.getHeight() / 2)));
        borderSize.setProgress(60);
        Bitmap wide = preview(activity.animImage);
        assertEquals(255, Color.alpha(wide.getPixel(10, wide.getHeight() / 2)));
    }

    @Test
    public void eachSwatchOpensThePickerAndSetSavesAndPaintsThatSlot() {
        BorderSettingsActivity activity = Robolectric.buildActivity(BorderSettingsActivity.class).setup().get();
        ImageView[] swatches = swatches(activity);
        Bitmap before = preview(activity.animImage);
        int edge = before.getPixel(5, before.getHeight() / 2);
        // Before any change the left border is not grey, so the grey check at the end can only
        // pass if the picked colours reached the preview.
        assertFalse(Color.red(edge) == Color.green(edge) && Color.green(edge) == Color.blue(edge));

        for (int slot = 0; slot < 6; slot++) {
            swatches[slot].performClick();
            // idle runs the posted click work so the picker dialog exists before getLatestDialog
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            LightnessSlider slider = find(dialog.getWindow().getDecorView(), LightnessSlider.class);
            // Touches go from 10% of the slider width for slot 0 up to 85% for slot 5 (0.1 + 0.15
            // × 5), so each slot ends on a different lightness, 5 pixels below the slider's top.
            float x = slider.getWidth() * (0.1f + 0.15f * slot);
            long now = SystemClock.uptimeMillis();
            slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
            slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
            int chosen = find(dialog.getWindow().getDecorView(), ColorPickerView.class).getSelectedColor();
            // A selected colour other than white shows the slider touch changed the picker's
            // choice.
            assertNotEquals(Color.WHITE, chosen);

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            // The positive button must both store the colour under this slot's key and repaint
            // this slot's swatch background.
            assertEquals(chosen, FastSave.getInstance().getInt(COLOR_KEYS[slot], 0));
            assertEquals(chosen, ((ColorDrawable) swatches[slot].getBackground()).getColor());
            // Comparing with the previous slot shows each slot got its own value rather than one
            // shared colour.
            if (slot > 0) {
                assertNotEquals(chosen, FastSave.getInstance().getInt(COLOR_KEYS[slot - 1], 0));
            }
        }
        // All six colours are greys now, so the preview's border is grey.
        Bitmap after = preview(activity.animImage);
        // Sampled at x 5 half way down, on the left border; equal red, green and blue mean a grey.
        int grey = after.getPixel(5, after.getHeight() / 2);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
    }

    @Test
    public void resetRestoresTheDefaultColoursAndRedrawsThePreview() {
        // Yellow in every slot makes the reset visible, since every default differs from it.
        for (String key : COLOR_KEYS) {
            FastSave.getInstance().putInt(key, Color.YELLOW);
        }
        BorderSettingsActivity activity = Robolectric.buildActivity(BorderSettingsActivity.class).setup().get();
        assertEquals(Color.YELLOW, ((ColorDrawable) activity.thirdColor.getBackground()).getColor());

        activity.setResetView.performClick();
        // Expected defaults in slot order, from the first colour key to the sixth.
        int[] defaults = {Color.RED, Color.BLUE, Color.BLUE, Color.GREEN, Color.GREEN, Color.RED};
        ImageView[] swatches = swatches(activity);
        for (int slot = 0; slot < 6; slot++) {
            assertEquals(defaults[slot], FastSave.getInstance().getInt(COLOR_KEYS[slot], 0));
            assertEquals(defaults[slot], ((ColorDrawable) swatches[slot].getBackground()).getColor());
        }
        // The preview's border, all yellow before, now runs through red, blue and green.
        Bitmap frame = preview(activity.animImage);
        // The loop samples 101 points along each edge, 5 pixels in, stepping by a 101st of the
        // height or width, e.g. i 50 on a 1010-pixel-tall preview reads row 500.
        int w = frame.getWidth(), h = frame.getHeight();
        Set<Integer> dominant = new HashSet<>();
        for (int i = 0; i <= 100; i++) {
            for (int pixel : new int[]{frame.getPixel(5, h * i / 101), frame.getPixel(w - 6, h * i / 101),
                    frame.getPixel(w * i / 101, 5), frame.getPixel(w * i / 101, h - 6)}) {
                int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
                // Each sample counts as the channel larger than the other two together, e.g. (200,
                // 30, 40) is red because 200 > 70; mixed colours count as 0, so the set must hold
                // red, green and blue and may also hold 0.
                dominant.add(r > g + b ? Color.RED : g > r + b ? Color.GREEN : b > r + g ? Color.BLUE : 0);
            }
        }
        assertTrue(dominant.toString(), dominant.containsAll(Arrays.asList(Color.RED, Color.GREEN, Color.BLUE)));
    }

    @Test
    public void previewLoopRedrawsOnlyTheLatestScreensView() {
        BorderSettingsActivity border = Robolectric.buildActivity(BorderSettingsActivity.class).setup().get();
        // The border screen's task is kept so the test can later check it was taken off the
        // handler.
        Runnable borderTask = ZensaNixHelper.redrawTask;
        Bitmap first = preview(border.animImage);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second of looper time must swap the bitmap, showing the task reposts itself.
        assertNotSame(first, preview(border.animImage));

        NameSettingActivity name = Robolectric.buildActivity(NameSettingActivity.class).setup().get();
        // Building the name screen replaces the helper's task with one bound to that screen's
        // ImageView and removes the border task from the handler, so one loop runs at a time.
        PreviewRedrawTask nameTask = (PreviewRedrawTask) ZensaNixHelper.redrawTask;
        assertSame(name.animImage, nameTask.imageView);
        assertFalse(ZensaNixHelper.handler.hasCallbacks(borderTask));
        assertTrue(ZensaNixHelper.handler.hasCallbacks(nameTask));
        Bitmap borderFrame = preview(border.animImage);
        Bitmap nameFrame = preview(name.animImage);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Over the next second the border screen's bitmap object stays the same while the name
        // screen's is replaced.
        assertSame(borderFrame, preview(border.animImage));
        assertNotSame(nameFrame, preview(name.animImage));

        // With the one task removed nothing redraws any more: no second loop runs.
        ZensaNixHelper.handler.removeCallbacks(nameTask);
        nameFrame = preview(name.animImage);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertSame(nameFrame, preview(name.animImage));
        assertSame(borderFrame, preview(border.animImage));
    }
}
