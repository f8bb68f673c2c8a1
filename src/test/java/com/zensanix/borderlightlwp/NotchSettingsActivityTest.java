/*
 * Robolectric test for the notch settings screen. Its switch and five seek bars are written to
 * SharedPreferences, and each change rebuilds ZensaNixHelper.borderPath and redraws the preview.
 * The path is checked through a Region built from it, and the preview is checked by reading its
 * pixels. Width and height are seeded in prefs before the activity starts, so the first state
 * comes from saved values.
 */
package com.zensanix.borderlightlwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.widget.SeekBar;
import android.widget.Switch;

import app.storage.FastSave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Notch settings: the switch and five seek bars are saved, rebuild the border path and the preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotchSettingsActivityTest {

    /**
     * Prefix of every preference key on this screen.
     */
    private static final String P = "com.zensanix.borderlightlwp.";

    /** Whether (x, y) lies inside the screen's current border path (the notch is cut out of it). */
    private static boolean insidePath(int x, int y) {
        Region region = new Region();
        // The clip region from -10 to 4000 bounds the path's area. A point past it would read as
        // outside even if the path covered it.
        region.setPath(ZensaNixHelper.borderPath, new Region(-10, -10, 4000, 4000));
        return region.contains(x, y);
    }

    private static int previewPixel(NotchSettingsActivity activity, int x, int y) {
        return ((BitmapDrawable) activity.animImage.getDrawable()).getBitmap().getPixel(x, y);
    }

    /** The preview shows the notch as black, with the coloured border running along its edge. */
    private static void assertNotchInPreview(NotchSettingsActivity activity, int x, int insideY, int edgeY) {
        // Inside the notch the pixel is opaque black. Just below the notch bottom it is an opaque
        // coloured border pixel.
        assertEquals(Color.BLACK, previewPixel(activity, x, insideY));
        int edge = previewPixel(activity, x, edgeY);
        assertEquals(255, Color.alpha(edge));
        assertTrue(Color.red(edge) + Color.green(edge) + Color.blue(edge) > 0);
    }

    @Test
    public void switchAndSeekBarsAreSavedRebuildThePathAndRedrawThePreview() {
        FastSave.getInstance().putBoolean("REMOVE_ADS", true);
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.zensanix.borderlightlwp", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the values are in place before the activity reads
        // them.
        prefs.edit().putInt(P + "notchwidth", 40).putInt(P + "notchheight", 60).commit();
        NotchSettingsActivity activity = Robolectric.buildActivity(NotchSettingsActivity.class).setup().get();
        Switch notch = activity.findViewById(R.id.switchNotch);
        assertFalse(notch.isChecked());
        assertEquals(60, ((SeekBar) activity.findViewById(R.id.seekBarNotchHeight)).getProgress());
        int cx = ZensaNixHelper.canvasWidth / 2;
        // With the notch off, the top centre still lies inside the border path and the preview
        // leaves it transparent.
        assertTrue(insidePath(cx, 30));
        assertEquals(Color.TRANSPARENT, previewPixel(activity, cx, 30));

        notch.performClick();
        assertTrue(prefs.getBoolean(P + "enablenotch", false));
        // Once the notch is on, it cuts the top centre out of the path. A point 60 pixels to the
        // side, past a width of 40, stays inside.
        assertFalse(insidePath(cx, 30));
        assertTrue(insidePath(cx + 60, 30));
        // With height 60, y = 30 is inside the notch and y = 64 is just under its bottom edge,
        // where the border is drawn.
        assertNotchInPreview(activity, cx, 30, 64);

        int[] ids = {R.id.seekBarNotchWidth, R.id.seekBarNotchHeight, R.id.seekBarNotchRadiusTop,
                R.id.seekBarNotchRadiusBottom, R.id.seekBarNotchFullness};
        String[] keys = {"notchwidth", "notchheight", "notchradiustop", "notchradiusbottom", "notchfullnessbottom"};
        int[] values = {80, 100, 10, 12, 50};
        for (int i = 0; i < ids.length; i++) {
            ((SeekBar) activity.findViewById(ids[i])).setProgress(values[i]);
            // Each bar saves its value under its own key as soon as progress changes.
            assertEquals(keys[i], values[i], prefs.getInt(P + keys[i], -1));
        }
        // Width 80 now reaches cx + 60. Height 100 moves the notch bottom below y = 80 but above y
        // = 120.
        assertFalse(insidePath(cx + 60, 30));
        assertFalse(insidePath(cx, 80));
        assertTrue(insidePath(cx, 120));
        assertNotchInPreview(activity, cx, 80, 104);

        notch.performClick();
        assertFalse(prefs.getBoolean(P + "enablenotch", true));
        assertTrue(insidePath(cx, 30));
        // Turning the switch off restores the plain path and clears the notch from the preview.
        assertEquals(Color.TRANSPARENT, previewPixel(activity, cx, 80));
    }
}
