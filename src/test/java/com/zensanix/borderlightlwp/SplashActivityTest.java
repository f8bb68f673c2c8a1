/*
 * Robolectric tests that run SplashActivity and check which activity it starts, and when, by
 * advancing the main looper's virtual clock. Each test first sets stored flags, network state or
 * locale, builds the activity through to resumed, then idles the looper and reads the next started
 * intent. A null intent means nothing has started yet. Preference defaults, the EEA_USER flag and
 * whether a dialog appeared are checked alongside the launch.
 */
package com.zensanix.borderlightlwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.storage.FastSave;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The start, from SplashActivity to HomeActivity by each of its three ways. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Builds SplashActivity through create, start and resume, then runs the main looper for the
     * given seconds so posted delays can fire. It returns the first activity launched since then,
     * or null when none was.
     */
    private Intent startSplashAndWait(int seconds) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void removeAdsWritesDefaultsAndGoesHomeAfterThreeSeconds() {
        // Set before the activity is built so the flag is already stored when it starts.
        FastSave.getInstance().putBoolean("REMOVE_ADS", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The defaults are written during setup, so they are read before any looper time passes.
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.zensanix.borderlightlwp", Context.MODE_PRIVATE);
        assertEquals(20, prefs.getInt("com.zensanix.borderlightlwp.bordersize", 0));
        assertEquals(96, prefs.getInt("com.zensanix.borderlightlwp.radiustop", 0));
        assertTrue(prefs.getBoolean("com.zensanix.borderlightlwp.enablenotch", false));

        // Nothing has started after two seconds, and HomeActivity has started after one more
        // second, so the launch falls between the 2 and 3 second marks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void offlineGoesHomeThroughTheFailedInterstitialAfterThreeSeconds() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the shadowed ConnectivityManager report the device as
        // offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // As on the ad-free path, nothing starts within 2 seconds and HomeActivity starts in the
        // third second.
        assertNull(startSplashAndWait(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(FastSave.getInstance().getBoolean("EEA_USER", false));
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void onlineOutsideTheEeaStoresNoEeaUserAndGoesHomeWithoutAConsentDialog() {
        // en-rUS places the device outside the EEA. EEA_USER is preset to true, so reading false
        // below with a default of true proves the activity wrote false rather than leaving the key
        // unset.
        FastSave.getInstance().putBoolean("EEA_USER", true);
        Intent next = startSplashAndWait(1);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(FastSave.getInstance().getBoolean("EEA_USER", true));
        // No dialog of any kind was shown on this path.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void onlineWithoutConsentShowsTheConsentDialog() {
        // Twenty seconds is longer than any delay in the other tests, so a null here means the
        // start is held by the dialog, not by a timer.
        assertNull(startSplashAndWait(20));
        assertTrue(FastSave.getInstance().getBoolean("EEA_USER", false));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.eudialog_rel_continue).isShown());
    }
}
