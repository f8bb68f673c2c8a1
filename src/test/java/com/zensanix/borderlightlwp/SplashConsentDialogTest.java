/*
 * Robolectric tests for the consent dialog that SplashActivity shows on a first online start,
 * grouped by the button clicked. startWithDialog clears the stored consent and ADS_CONSENT_SET,
 * builds the activity and idles one second until the dialog shows. Each test then clicks a view in
 * the dialog and checks the stored consent status, FastSave flags, toasts, the activity's ad
 * request and which activity starts. The static BillingHelper answer and System.exit are
 * controlled per test, and the @After method resets both so later tests do not inherit them.
 */
package com.zensanix.borderlightlwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.billing.BillingHelper;
import app.storage.FastSave;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The splash consent dialog of a first online start (EEA, status UNKNOWN) and its five choices. */
@RunWith(RobolectricTestRunner.class)
public class SplashConsentDialogTest {

    /** Blocks System.exit and records its status; -1 while no exit was attempted. */
    private static final class ExitGuard extends SecurityManager {
        int status = -1;

        @Override
        public void checkExit(int status) {
            // The status is recorded before throwing so the test can assert the exit code even
            // though the JVM never exits. The SecurityException then leaves System.exit and
            // travels up to its caller.
            this.status = status;
            throw new SecurityException("exit " + status);
        }

        /**
         * The empty body permits every other check, so installing this manager changes only exit.
         */
        @Override
        public void checkPermission(java.security.Permission perm) {
        }
    }

    /**
     * Captured when JUnit creates the test instance, before any test installs an ExitGuard, so
     * restore and the mid-test swap can put it back.
     */
    private final SecurityManager previous = System.getSecurityManager();

    @After
    public void restore() {
        // The BillingHelper answer is static, so it is returned to unpaid (1) here; otherwise a
        // paid answer would carry into the next test.
        BillingHelper.answerForTest(1);
        System.setSecurityManager(previous);
    }

    /**
     * Set by startWithDialog; tests read its adRequest and finishing state after a click.
     */
    private SplashActivity splash;

    /** A first start: nothing stored, online; the consent server answers UNKNOWN on the main looper. */
    private Dialog startWithDialog() {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing both the FastSave flag and the consent preferences makes every call look like a
        // first start, so a choice stored by an earlier call in the same test does not carry over.
        FastSave.getInstance().putBoolean("ADS_CONSENT_SET", false);
        app.getSharedPreferences(ConsentInformation.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
        // After the reset, getLatestDialog returns the dialog of this start and not one from an
        // earlier call.
        ShadowDialog.reset();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One second of looper time lets the posted consent answer arrive and the dialog show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Runs the looper for the given seconds, then returns the first activity started since, or
     * null.
     */
    private Intent nextStarted(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private String storedStatus() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(ConsentInformation.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(ConsentInformation.KEY_STATUS, null);
    }

    @Test
    public void personalisedAndNonPersonalisedStoreTheChoiceLoadTheAdAndGoHome() {
        // Preset to true so that reading false after the click proves the personalised choice
        // wrote it.
        FastSave.getInstance().putBoolean("SHOW_NON_PERSONALIZE_ADS", true);
        Dialog dialog = startWithDialog();
        dialog.findViewById(R.id.eudialog_rel_continue).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
        assertEquals("PERSONALIZED", storedStatus());
        assertTrue(FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false));
        assertFalse(FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", true));
        // A personalised choice leaves the request with no network extras. The non-personalised
        // run below adds AdMob extras with npa set to "1".
        assertTrue(splash.adRequest.networkExtras.isEmpty());
        assertEquals(HomeActivity.class.getName(), nextStarted(1).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Second run in the same test; startWithDialog clears the stored consent again, so the
        // dialog reappears.
        dialog = startWithDialog();
        dialog.findViewById(R.id.eudialog_rel_irrelevant).performClick();
        assertEquals("NON_PERSONALIZED", storedStatus());
        assertTrue(FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false));
        // The first run left this flag false, so reading true proves this click wrote it.
        assertTrue(FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false));
        assertEquals("1", splash.adRequest.networkExtras.get(AdMobAdapter.class).getString("npa"));
        assertEquals(HomeActivity.class.getName(), nextStarted(1).getComponent().getClassName());
    }

    @Test
    public void removeAdsPaidOrOwnedStoresRemoveAdsAndGoesHome() {
        // Paired by index: billing answer 0 (paid) expects the success toast, and 7 (already
        // owned) expects the already-purchased toast. Both lead home.
        int[] answers = {0, 7};
        String[] toasts = {"Ads removed successfully!", "Item already purchased."};
        for (int i = 0; i < answers.length; i++) {
            FastSave.getInstance().putBoolean("REMOVE_ADS", false);
            Dialog dialog = startWithDialog();
            // BillingHelper reads this answer when the purchase finishes, not when setup runs, so
            // setting it after the dialog is up still decides the click's outcome.
            BillingHelper.answerForTest(answers[i]);
            dialog.findViewById(R.id.eudialog_rel_removeads).performClick();
            assertFalse(dialog.isShowing());
            // One second after the click, HomeActivity has not started, but the toast and
            // REMOVE_ADS are already set. HomeActivity then starts within three more seconds.
            assertNull(nextStarted(1));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertTrue(FastSave.getInstance().getBoolean("REMOVE_ADS", false));
            assertEquals(HomeActivity.class.getName(), nextStarted(3).getComponent().getClassName());
        }
    }

    @Test
    public void unpaidRemoveAdsAndExitLeaveTheApp() {
        ExitGuard guard = new ExitGuard();
        Dialog dialog = startWithDialog();
        // The guard goes in only after the dialog is showing, so the start runs under the previous
        // manager. From here on, System.exit is blocked and its status recorded.
        System.setSecurityManager(guard);
        dialog.findViewById(R.id.eudialog_rel_removeads).performClick();
        // With the default unpaid answer (1), clicking remove-ads leads to exit status 0 and
        // starts nothing within five seconds.
        assertNull(nextStarted(5));
        assertEquals(0, guard.status);
        assertTrue(splash.isFinishing());
        assertFalse(FastSave.getInstance().getBoolean("REMOVE_ADS", false));

        // Restored before the second start so the new guard, too, is installed only once its
        // dialog shows.
        System.setSecurityManager(previous);
        guard = new ExitGuard();
        dialog = startWithDialog();
        System.setSecurityManager(guard);
        View exit = dialog.findViewById(R.id.eudialog_rel_exit);
        // Here the exit happens inside the click itself, so the guard's exception comes straight
        // out of performClick. The dialog is already dismissed and the activity finishing by then.
        assertThrows(SecurityException.class, exit::performClick);
        assertEquals(0, guard.status);
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        assertNull(nextStarted(20));
    }

    @Test
    public void learnMoreOpensThePrivacyPolicyAndKeepsTheDialog() {
        Dialog dialog = startWithDialog();
        dialog.findViewById(R.id.eudialog_lbl_learnmore).performClick();
        // The link is opened by the click itself, so the intent is queued without idling the
        // looper.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(ZensaNixHelper.privacyPolicyUrl, next.getDataString());
        assertTrue(dialog.isShowing());
    }
}
