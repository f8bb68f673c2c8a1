/*
 * Tests the wallpaper engine by calling drawFrame on a 300 by 600 bitmap canvas and reading pixels
 * back. Before each test every colour slot in FastSave is set to magenta, then the service is
 * started, an engine created and the service's named preferences fetched. Tests change settings by
 * committing to those preferences, lock the screen through the shadow KeyguardManager, and draw a
 * new frame to see the effect.
 */
package com.zensanix.borderlightlwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import app.storage.FastSave;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The live wallpaper's engine draws the border, follows the settings, shows the image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BorderlightWallpaperServiceTest {

    /**
     * Key prefix of every preference name used below.
     */
    private static final String P = "com.zensanix.borderlightlwp.";
    private static final int W = 300;
    private static final int H = 600;
    /**
     * Opaque magenta in ARGB: alpha ff, red ff, green 00, blue ff.
     */
    private static final int MAGENTA = 0xffff00ff;

    private BorderlightWallpaperService service;
    private BorderlightWallpaperService.BorderEngine engine;
    private SharedPreferences prefs;

    @Before
    public void createEngine() {
        // All six slots hold one colour no slot has by default: a slot the engine does not read
        // would show its default colour in its sector of the border.
        for (String key : new String[]{ZensaNixHelper.firstColorKey, ZensaNixHelper.secondColorKey,
                ZensaNixHelper.thirdColorKey, ZensaNixHelper.fourthColorKey, ZensaNixHelper.fifthColorKey,
                ZensaNixHelper.sixthColorKey}) {
            FastSave.getInstance().putInt(key, MAGENTA);
        }
        service = Robolectric.setupService(BorderlightWallpaperService.class);
        engine = (BorderlightWallpaperService.BorderEngine) service.onCreateEngine();
        prefs = service.getSharedPreferences("com.zensanix.borderlightlwp", Context.MODE_PRIVATE);
    }

    /**
     * Each call draws one new frame into a fresh bitmap, so settings committed since the last call
     * show in it.
     */
    private Bitmap frame() {
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        engine.drawFrame(new Canvas(bitmap));
        return bitmap;
    }

    private void setLocked(boolean locked) {
        // Sets what the shadow KeyguardManager reports, which the lock-screen tests expect the
        // next frame to follow.
        shadowOf((KeyguardManager) service.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(locked);
    }

    @Test
    public void borderAllAroundHasTheStoredColoursInsideIsBlack() {
        Bitmap frame = frame();
        // Samples every tenth pixel 3 in from each edge, e.g. x 3, 13, … 293 along the top; H - 4
        // and W - 4 are likewise 3 in from the last row and column, so every sector of the border
        // is covered.
        for (int x = 3; x < W - 3; x += 10) {
            assertEquals("top " + x, MAGENTA, frame.getPixel(x, 3));
            assertEquals("bottom " + x, MAGENTA, frame.getPixel(x, H - 4));
        }
        for (int y = 3; y < H - 3; y += 10) {
            assertEquals("left " + y, MAGENTA, frame.getPixel(3, y));
            assertEquals("right " + y, MAGENTA, frame.getPixel(W - 4, y));
        }
        // A point 30 pixels below the top centre lies past the default border and must be black.
        assertEquals(Color.BLACK, frame.getPixel(W / 2, 30));
    }

    @Test
    public void borderSizeRadiusAndLockScreenSizeChangeTheFrame() {
        Bitmap before = frame();
        // Default frame: y 15 at the top centre is outside the border, corner (3, 3) is on it, and
        // (28, 28) is inside.
        assertEquals(Color.BLACK, before.getPixel(W / 2, 15));
        assertEquals(MAGENTA, before.getPixel(3, 3));
        assertEquals(Color.BLACK, before.getPixel(28, 28));

        // Radius: through WallpaperPreferenceListener, which rebuilds the path.
        prefs.edit().putInt(P + "radiustop", 100).putInt(P + "bordersize", 60)
                .putInt(P + "bordersizelockscreen", 4).commit();
        Bitmap after = frame();
        // With radius 100 the corner (3, 3) is cut away and black while (28, 28) falls on the
        // rounded border, and size 60 reaches y 15 at the top centre.
        assertEquals(Color.BLACK, after.getPixel(3, 3));
        assertEquals(MAGENTA, after.getPixel(28, 28));
        assertEquals(MAGENTA, after.getPixel(W / 2, 15));

        // While locked the lock-screen size counts.
        setLocked(true);
        Bitmap locked = frame();
        // Locked with lock-screen size 4, only a thin band at the very top is coloured: y 0 is
        // magenta while y 3 and y 15 are black.
        assertEquals(Color.BLACK, locked.getPixel(W / 2, 15));
        assertEquals(MAGENTA, locked.getPixel(W / 2, 0));
        assertEquals(Color.BLACK, locked.getPixel(W / 2, 3));
    }

    @Test
    public void newEnabledImageShowsWithTheVisibilityOfTheScreenState() throws Exception {
        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(service.getFilesDir(), "bg.png"))) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With bg.png in the files directory, the flag reads back false right after the commit, so
        // it was taken up at once; image display is still off, so the centre stays black.
        prefs.edit().putBoolean(P + "hasnewimage", true).commit();
        assertFalse(prefs.getBoolean(P + "hasnewimage", true));
        assertEquals(Color.BLACK, frame().getPixel(W / 2, 100));

        prefs.edit().putBoolean(P + "enableimage", true).putInt(P + "imagevisibilityunlocked", 100)
                .putInt(P + "imagevisibilitylocked", 50).putInt(P + "imagedesaturationlocked", 100).commit();
        // Visibility 100 while unlocked shows the image's red almost unchanged, allowing 5 either
        // way per channel.
        int shown = frame().getPixel(W / 2, 100);
        assertTrue("red " + Integer.toHexString(shown),
                Color.red(shown) >= 250 && Color.green(shown) <= 5 && Color.blue(shown) <= 5);

        setLocked(true);
        // Locked, desaturation 100 turns the pixel grey with equal channels, and visibility 50
        // over the black background leaves it dim, between 15 and 40.
        int pixel = frame().getPixel(W / 2, 100);
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.red(pixel), Color.blue(pixel));
        assertTrue("half-visible grey " + Integer.toHexString(pixel), Color.red(pixel) > 15 && Color.red(pixel) < 40);
    }

    @Test
    public void destroyedEngineNoLongerFollowsTheSettings() {
        frame();
        // After onDestroy a committed radius change must leave corner (3, 3) magenta, so the
        // engine no longer reacts to preference changes.
        engine.onDestroy();
        prefs.edit().putInt(P + "radiustop", 100).commit();
        assertEquals(MAGENTA, frame().getPixel(3, 3));
    }
}
