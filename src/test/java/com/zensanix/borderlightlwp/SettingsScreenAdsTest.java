/*
 * Robolectric tests for how the five settings screens handle ads. Each screen reads REMOVE_ADS,
 * EEA_USER, ADS_CONSENT_SET and the network state while it is created. It then adds a banner to
 * linearAds, sets its public interstitialAd field and shows a wait dialog until the interstitial
 * loads or fails. Alternatively it shows the consent dialog, or shows nothing. open sets
 * AdManager.counter and resets the dialog record first, so each screen starts from the same state.
 * ImageSettingsActivity also checks the shared AdManager counter, so it creates an interstitial
 * only on some visits.
 */
package com.zensanix.borderlightlwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import app.listeners.AdManager;
import app.storage.FastSave;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Banner, interstitial or consent request on each of the five settings screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenAdsTest {

    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(
            BorderSettingsActivity.class, NotchSettingsActivity.class, ImageSettingsActivity.class,
            NameSettingActivity.class, SettingsActivity.class);

    private static Activity open(Class<? extends Activity> screen) {
        // With the counter at 1, ImageSettingsActivity takes its next show turn; the other screens
        // are not held to the counter here.
        AdManager.counter = 1; // ImageSettings: the next shouldShowAd() is its "show" turn
        ShadowDialog.reset();
        // Only create() runs, so the looper has not yet delivered the load, and the wait dialog is
        // still open when the test looks.
        return Robolectric.buildActivity(screen).create().get(); // the main looper not yet run
    }

    private static InterstitialAd interstitialOf(Activity activity) throws Exception {
        // Reads the field by reflection because each screen declares its own interstitialAd.
        return (InterstitialAd) activity.getClass().getField("interstitialAd").get(activity);
    }

    private static int bannersIn(Activity activity) {
        return ((ViewGroup) activity.findViewById(R.id.linearAds)).getChildCount();
    }

    @Test
    public void onlineEachScreenShowsBannerAndInterstitialWhoseWaitDialogClosesOnLoadOrFailure()
            throws Exception {
        for (Class<? extends Activity> screen : SCREENS) {
            String name = screen.getSimpleName();
            // Drains any load left pending by the previous screen, so its log entry is not counted
            // for this one.
            shadowOf(Looper.getMainLooper()).idle(); // the last screen's pending load
            ShadowLog.clear();
            Activity activity = open(screen);
            ViewGroup ads = activity.findViewById(R.id.linearAds);
            assertEquals(name, 1, ads.getChildCount());
            assertTrue(name, ads.getChildAt(0) instanceof AdView);
            Dialog wait = ShadowDialog.getLatestDialog();
            assertTrue(name, wait.isShowing());
            // Running the looper delivers the load, which closes the wait dialog and logs exactly
            // one InterstitialAd entry.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(name, wait.isShowing());
            assertEquals(name, 1, ShadowLog.getLogsForTag("InterstitialAd").size()); // shown once loaded

            Activity failing = open(screen);
            Dialog waitAgain = ShadowDialog.getLatestDialog();
            // Calling the listener's a with 3 is the failed load the test feeds in. It must close
            // the wait dialog as well.
            interstitialOf(failing).listener.a(3); // the ad service: no fill
            assertFalse(name, waitAgain.isShowing());
        }
    }

    @Test
    public void eeaUserWithoutConsentGetsTheConsentDialogInsteadOfAds() throws Exception {
        FastSave.getInstance().putBoolean("EEA_USER", true);
        // An EEA user who has not yet given consent gets the consent dialog, with no banner and no
        // interstitial.
        FastSave.getInstance().putBoolean("ADS_CONSENT_SET", false);
        for (Class<? extends Activity> screen : SCREENS) {
            String name = screen.getSimpleName();
            Activity activity = open(screen);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog consent = ShadowDialog.getLatestDialog();
            assertTrue(name, consent.isShowing());
            assertNotNull(name, consent.findViewById(R.id.eudialog_rel_continue));
            assertEquals(name, 0, bannersIn(activity));
            assertNull(name, interstitialOf(activity));
        }
    }

    @Test
    public void noAdsWithRemoveAdsOrOffline() throws Exception {
        FastSave.getInstance().putBoolean("REMOVE_ADS", true);
        // Pass 0 runs with REMOVE_ADS true. Pass 1 runs with it false but with no active network.
        // Both passes must show no banner, no interstitial and no dialog.
        for (int pass = 0; pass < 2; pass++) {
            for (Class<? extends Activity> screen : SCREENS) {
                String name = screen.getSimpleName() + " pass " + pass;
                Activity activity = open(screen);
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(name, 0, bannersIn(activity));
                assertNull(name, interstitialOf(activity));
                assertNull(name, ShadowDialog.getLatestDialog());
            }
            FastSave.getInstance().putBoolean("REMOVE_ADS", false);
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(null);
        }
    }

    @Test
    public void imageSettingsShowsItsInterstitialOnTheAdManagerCadence() throws Exception {
        AdManager.counter = 0;
        // Starting from a counter of 0, the interstitial appears on visits 1 and 5 only. The
        // banner is added on every visit.
        boolean[] expected = {false, true, false, false, false, true, false, false};
        for (int visit = 0; visit < expected.length; visit++) {
            ImageSettingsActivity activity = Robolectric.buildActivity(ImageSettingsActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("visit " + visit, 1, bannersIn(activity));
            assertEquals("visit " + visit, expected[visit], activity.interstitialAd != null);
        }
    }
}
