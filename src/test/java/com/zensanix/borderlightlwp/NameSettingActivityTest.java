/*
 * Robolectric tests for the name settings screen and the font list it opens. Edits to the name
 * text, the stroke check box and the size seek bar are saved through FastSave and redrawn in the
 * preview. textInk counts painted pixels inside a 40-pixel margin to compare the drawings. The
 * font card starts FontStyleActivity, where tapping a row stores a one-based font number and marks
 * exactly one radio.
 */
package com.zensanix.borderlightlwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import app.storage.FastSave;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Name settings (text, size, stroke saved and drawn in the preview) and the font list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NameSettingActivityTest {

    @Before
    public void noAds() {
        // This runs before each test builds its activity, so no ad dialog covers the screen.
        FastSave.getInstance().putBoolean("REMOVE_ADS", true);
    }

    /** Painted pixels in the middle of the preview, away from the border: the name text. */
    private static int textInk(NameSettingActivity activity) {
        // The margin skips 40 pixels on every side, so only pixels away from the border are
        // counted. Any pixel with alpha above zero counts as ink.
        Bitmap bitmap = ((BitmapDrawable) activity.animImage.getDrawable()).getBitmap();
        int ink = 0;
        for (int y = 40; y < bitmap.getHeight() - 40; y++) {
            for (int x = 40; x < bitmap.getWidth() - 40; x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) > 0) ink++;
            }
        }
        return ink;
    }

    @Test
    public void textSizeAndStrokeAreSavedAndDrawnInThePreview() {
        NameSettingActivity activity = Robolectric.buildActivity(NameSettingActivity.class).setup().get();
        // The defaults on a first start are the text "Border Light" with the stroke on, and the
        // text draws some ink.
        assertEquals("Border Light", activity.nameEditText.getText().toString());
        assertTrue(activity.strokeCheckBox.isChecked());
        assertTrue(textInk(activity) > 0);

        // An empty name is saved as "", not removed, and draws no ink in the middle.
        activity.nameEditText.setText("");
        assertEquals("", FastSave.getInstance().getString(ZensaNixHelper.nameTextKey, null));
        assertEquals(0, textInk(activity));

        activity.nameEditText.setText("WM");
        assertEquals("WM", FastSave.getInstance().getString(ZensaNixHelper.nameTextKey, null));
        int outlined = textInk(activity);
        assertTrue(outlined > 0);

        // Turning the stroke off stores false and draws a filled glyph. A filled glyph must cover
        // more pixels than the outline did.
        activity.strokeCheckBox.performClick();
        assertFalse(FastSave.getInstance().getBoolean(ZensaNixHelper.nameBorderKey, true));
        int filled = textInk(activity);
        assertTrue(filled > outlined);

        // Size 60 is saved and must draw fewer pixels than the filled text at its former size.
        activity.nameSizeSeekBar.setProgress(60);
        assertEquals(60, FastSave.getInstance().getInt(ZensaNixHelper.nameFontSizeKey, 0));
        assertTrue(textInk(activity) < filled);

        // A new activity restores all three saved values from FastSave.
        NameSettingActivity reopened = Robolectric.buildActivity(NameSettingActivity.class).setup().get();
        assertEquals("WM", reopened.nameEditText.getText().toString());
        assertEquals(60, reopened.nameSizeSeekBar.getProgress());
        assertFalse(reopened.strokeCheckBox.isChecked());
    }

    private static List<Integer> checkedRows(ListView list) {
        // The list updates its rows after a tap, so the looper runs 100 ms first. A row counts as
        // checked when its radio drawable came from radio_check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<Integer> checked = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView radio = list.getChildAt(i).findViewById(R.id.iv_radio);
            if (shadowOf(radio.getDrawable()).getCreatedFromResId() == R.drawable.radio_check) {
                // Adds the first visible position to turn a child index into an adapter position.
                checked.add(list.getFirstVisiblePosition() + i);
            }
        }
        return checked;
    }

    @Test
    public void fontCardOpensTheListWhereATapStoresTheFontAndChecksOneRadio() {
        NameSettingActivity activity = Robolectric.buildActivity(NameSettingActivity.class).setup().get();
        activity.fontStyleCard.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FontStyleActivity.class.getName(), next.getComponent().getClassName());

        FontStyleActivity fonts = Robolectric.buildActivity(FontStyleActivity.class, next).setup().get();
        ListView list = fonts.fontList;
        // The adapter has one row per entry in fontFileNames. More than three rows must be laid
        // out for the taps below.
        assertEquals(ZensaNixHelper.fontFileNames.size(), list.getAdapter().getCount());
        assertTrue(list.getChildCount() > 3);
        // No radio is checked before the first tap, even if a font is already stored.
        assertEquals(Arrays.asList(), checkedRows(list));

        list.getChildAt(2).performClick();
        // The stored number is the row position plus one: row 2 stores 3 and row 0 stores 1.
        assertEquals(3, FastSave.getInstance().getInt(ZensaNixHelper.nameFontStyleKey, 0));
        assertEquals(Arrays.asList(2), checkedRows(list));

        list.getChildAt(0).performClick();
        assertEquals(1, FastSave.getInstance().getInt(ZensaNixHelper.nameFontStyleKey, 0));
        assertEquals(Arrays.asList(0), checkedRows(list));

        // Tapping the checked row again keeps it stored and checked; it is not cleared.
        list.getChildAt(0).performClick();
        assertEquals(1, FastSave.getInstance().getInt(ZensaNixHelper.nameFontStyleKey, 0));
        assertEquals(Arrays.asList(0), checkedRows(list));
    }
}
