/*
 * Robolectric tests for the background image screen, driven through its views, its
 * SharedPreferences file and files/bg.png. A switch click or the Gallery item starts a pick under
 * request 101 and the Camera item starts a capture under 102. A picked file comes back through
 * onActivityResult and goes on to UCropActivity under 69, whose result is written to bg.png and
 * turns the image on. Each test builds the activity in setUp, and pickAndCrop chains the pick, the
 * real crop activity and both results. The preview frame is read back by pixel to check
 * visibility, desaturation and the switch.
 */
package com.zensanix.borderlightlwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.SeekBar;
import android.widget.Switch;

import app.storage.FastSave;

import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The background image screen - switch, gallery / camera, the crop step, bg.png, seek bars. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSettingsActivityTest {

    /**
     * Preference key for the image switch; every check of the switch state reads it from prefs.
     */
    private static final String ENABLE = "com.zensanix.borderlightlwp.enableimage";
    private ActivityController<ImageSettingsActivity> controller;
    private ImageSettingsActivity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // This write has to come before the activity is built, because the ad check runs while the
        // activity starts up.
        FastSave.getInstance().putBoolean("REMOVE_ADS", true); // no ad dialogs over this screen
        // setup() runs the activity through create, start and resume, so the views are laid out
        // and onResume has read the saved state.
        controller = Robolectric.buildActivity(ImageSettingsActivity.class).setup();
        activity = controller.get();
        // The same private preferences file the screen writes, so the asserts see its writes
        // straight away.
        prefs = activity.getSharedPreferences("com.zensanix.borderlightlwp", Context.MODE_PRIVATE);
    }

    /**
     * Robolectric removes the start it returns, so each call gives the next unseen start, or null
     * when nothing new was started.
     */
    private IntentForResult nextForResult() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private File bgPng() {
        return new File(activity.getFilesDir(), "bg.png");
    }

    @Test
    public void switchOnWithoutAnImageOpensTheGalleryAndStaysOff() throws Exception {
        // With no bg.png the click must not turn the image on. It starts the gallery pick, leaves
        // the key false and shows a toast.
        Switch imageSwitch = activity.findViewById(R.id.switchImage);
        imageSwitch.performClick();
        IntentForResult gallery = nextForResult();
        assertEquals(101, gallery.requestCode);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertFalse(prefs.getBoolean(ENABLE, false));
        assertEquals("Please select an image first.", ShadowToast.getTextOfLatestToast());

        // With files/bg.png the switch just stores on / off.
        new FileOutputStream(bgPng()).close();
        // The first click left the widget checked. Resetting it means the next click is a plain
        // off-to-on toggle.
        imageSwitch.setChecked(false);
        imageSwitch.performClick();
        // Once bg.png exists, a click starts nothing and only stores the new state.
        assertNull(nextForResult());
        assertTrue(prefs.getBoolean(ENABLE, false));
        imageSwitch.performClick();
        assertFalse(prefs.getBoolean(ENABLE, false));
    }

    @Test
    public void setImageOffersGalleryAndCameraAndTheCameraShotGoesToTheCrop() {
        // Item 0 of the chooser dialog is Gallery and item 1 is Camera.
        activity.findViewById(R.id.setBgImage).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        IntentForResult gallery = nextForResult();
        assertEquals(101, gallery.requestCode);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());

        activity.findViewById(R.id.setBgImage).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        IntentForResult camera = nextForResult();
        assertEquals(102, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The capture path is a static field, and the camera writes the shot into cameraFolder at
        // that path.
        File shot = new File(ImageSettingsActivity.pendingImagePath);
        assertEquals(ImageSettingsActivity.cameraFolder, shot.getParentFile());
        assertEquals(Uri.fromFile(shot), camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // The process may die while the camera is open; the path comes back with the saved state.
        Bundle state = new Bundle();
        // The static is nulled after saving, so the restored activity can only get the path back
        // from the Bundle.
        controller.saveInstanceState(state);
        ImageSettingsActivity.pendingImagePath = null;
        activity = Robolectric.buildActivity(ImageSettingsActivity.class).setup(state).get();
        // The camera result carries no Intent (null). The crop input must therefore come from the
        // restored path.
        activity.onActivityResult(102, Activity.RESULT_OK, null);
        IntentForResult crop = nextForResult();
        assertEquals(69, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(shot), crop.intent.getParcelableExtra("com.yalantis.ucrop.InputUri"));
    }

    /** "Set image", Gallery, the picked file back under 101, then the crop stand-in run on the intent sent (69). */
    private void pickAndCrop(File picked) {
        activity.findViewById(R.id.setBgImage).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        IntentForResult gallery = nextForResult();
        // receiveResult sends the result to onActivityResult under the request code of the gallery
        // start, which is 101.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        IntentForResult crop = nextForResult();
        assertEquals(69, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(picked), crop.intent.getParcelableExtra("com.yalantis.ucrop.InputUri"));
        // The crop output must point into cropFolder; the screen later reads the cropped file from
        // there.
        Uri output = crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        assertEquals(ImageSettingsActivity.cropFolder, new File(output.getPath()).getParentFile());

        // The real crop activity runs on the exact intent that was sent. It must finish with
        // RESULT_OK before its result is fed back under 69.
        UCropActivity ucrop = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(ucrop).getResultCode());
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(ucrop).getResultIntent());
        // Saving the crop result may be posted to the main looper, so it is drained before the
        // caller checks bg.png.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void galleryPickIsCroppedAndSavedAsTheEnabledBackground() throws Exception {
        List<String> changed = new ArrayList<>();
        // Records each preference key written, so the test can tell whether hasnewimage was ever
        // touched.
        SharedPreferences.OnSharedPreferenceChangeListener spy = (p, key) -> changed.add(key);
        prefs.registerOnSharedPreferenceChangeListener(spy);

        // A pick that is not an image saves nothing and leaves the image off.
        File notImage = File.createTempFile("not", ".png");
        // An empty file cannot be decoded as an image, so the crop result yields no bitmap and
        // nothing may be saved.
        new FileOutputStream(notImage).close();
        pickAndCrop(notImage);
        assertFalse(bgPng().exists());
        assertFalse(prefs.getBoolean(ENABLE, false));
        assertFalse(changed.contains("com.zensanix.borderlightlwp.hasnewimage"));

        File picked = File.createTempFile("picked", ".png");
        // A 6x4 solid red PNG. The size and the pixel at (3, 2) prove bg.png holds the cropped
        // pick unscaled.
        Bitmap source = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickAndCrop(picked);

        Bitmap saved = BitmapFactory.decodeFile(bgPng().getPath());
        assertEquals(6, saved.getWidth());
        assertEquals(4, saved.getHeight());
        assertEquals(Color.RED, saved.getPixel(3, 2));
        assertTrue(changed.contains("com.zensanix.borderlightlwp.hasnewimage"));
        assertTrue(prefs.getBoolean(ENABLE, false));
        assertEquals("Image Set as Backgroud.", ShadowToast.getTextOfLatestToast());
        prefs.unregisterOnSharedPreferenceChangeListener(spy);

        // The preview shows it inside the border, as the unlocked visibility and desaturation say, and not when off.
        SeekBar visibility = activity.findViewById(R.id.seekBarVisibilityUnlocked);
        SeekBar desaturation = activity.findViewById(R.id.seekBarDesaturationUnlocked);
        // At visibility 100 and desaturation 0 the centre shows the image as saved, in pure red.
        visibility.setProgress(100);
        desaturation.setProgress(0);
        assertEquals(Color.RED, previewCentre());
        visibility.setProgress(50);
        desaturation.setProgress(100);
        int grey = previewCentre();
        // Visibility 50 gives alpha near 255 * 50 / 100 = 127.5. Full desaturation turns red into
        // a non-black grey with equal channels.
        assertEquals(127, Color.alpha(grey), 2);
        assertTrue(Color.red(grey) > 0 && Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        Switch imageSwitch = activity.findViewById(R.id.switchImage);
        // Checked as onResume would show it, so the click turns the image off. The redraw then has
        // a second to run.
        imageSwitch.setChecked(true); // as onResume shows it
        imageSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, Color.alpha(previewCentre()));
    }

    private int previewCentre() {
        // The preview's current frame, taken from the bitmap in animImage.
        Bitmap frame = ((BitmapDrawable) activity.animImage.getDrawable()).getBitmap();
        return frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
    }

    @Test
    public void theFourSeekBarsAreRestoredAndSaved() {
        // Ids and key suffixes are matched by index.
        int[] ids = {R.id.seekBarVisibilityLocked, R.id.seekBarVisibilityUnlocked,
                R.id.seekBarDesaturationLocked, R.id.seekBarDesaturationUnlocked};
        String[] keys = {"imagevisibilitylocked", "imagevisibilityunlocked",
                "imagedesaturationlocked", "imagedesaturationunlocked"};
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < keys.length; i++) {
            // The values 10 to 13 are distinct, so a bar reading the wrong key shows up.
            editor.putInt("com.zensanix.borderlightlwp." + keys[i], 10 + i);
        }
        editor.apply();
        // A fresh activity has to restore all four bars from prefs.
        ImageSettingsActivity again = Robolectric.buildActivity(ImageSettingsActivity.class).setup().get();
        for (int i = 0; i < ids.length; i++) {
            SeekBar bar = again.findViewById(ids[i]);
            assertEquals(keys[i], 10 + i, bar.getProgress());
            // Each progress change is saved at once: 70 + i is readable right after setProgress,
            // with no pause or close.
            bar.setProgress(70 + i);
            assertEquals(keys[i], 70 + i, prefs.getInt("com.zensanix.borderlightlwp." + keys[i], -1));
        }
    }
}
