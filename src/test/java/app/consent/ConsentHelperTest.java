/*
 * Robolectric tests that drive the consent flow through real activities. Starting
 * NotchSettingsActivity triggers the first request, and clicking SettingsActivity's consent row
 * reaches showConsent. Each test writes the SDK's stored status straight into its preferences,
 * takes the dialog from ShadowDialog.getLatestDialog and checks the FastSave flags and toasts that
 * the buttons leave behind. BillingHelper.answerForTest sets the outcome of a purchase. Within a
 * test the settings activity is built once and then reused.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.billing.BillingHelper;
import app.storage.FastSave;

import com.google.ads.consent.ConsentInformation;
import com.zensanix.borderlightlwp.NotchSettingsActivity;
import com.zensanix.borderlightlwp.R;
import com.zensanix.borderlightlwp.SettingsActivity;
import com.zensanix.borderlightlwp.SplashActivity;
import com.zensanix.borderlightlwp.ZensaNixHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The consent helper - first request, request from settings, the dialog's buttons, purchase, restart. */
@RunWith(RobolectricTestRunner.class)
public class ConsentHelperTest {

    @After
    public void restoreBilling() {
        // Resets the purchase answer after every test, so an answer set in one test cannot carry
        // into the next.
        BillingHelper.answerForTest(1);
    }

    private static void idle() {
        // Runs main-looper tasks due within one second, letting the posted consent and billing
        // callbacks finish before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void storeStatus(String status) {
        // commit writes synchronously, so the activity started next reads this status.
        RuntimeEnvironment.getApplication().getSharedPreferences(ConsentInformation.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(ConsentInformation.KEY_STATUS, status).commit();
    }

    private static String storedStatus() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(ConsentInformation.PREFS_NAME,
                Context.MODE_PRIVATE).getString(ConsentInformation.KEY_STATUS, null);
    }

    /** An EEA user whose consent is stored: the settings screen, whose consent row calls AppUtils.showConsent. */
    private SettingsActivity settings;

    private Dialog dialogFromSettings() {
        FastSave.getInstance().putBoolean("EEA_USER", true);
        FastSave.getInstance().putBoolean("ADS_CONSENT_SET", true);
        // The activity is kept so later calls click the same screen, and so the exit test can
        // check that it is finishing.
        if (settings == null) {
            settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            idle();
        }
        settings.findViewById(R.id.setting_rel_admobconsent).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checking for the continue button confirms that the latest dialog is the consent dialog
        // and not another one.
        assertNotNull(dialog.findViewById(R.id.eudialog_rel_continue));
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstRequestAsksOnlyWhenUnknownAndStoresAKnownStatus() {
        FastSave.getInstance().putBoolean("EEA_USER", true);
        FastSave.getInstance().putBoolean("ADS_CONSENT_SET", false);
        // With no status stored yet, the first request has to ask, so the dialog opens
        // non-cancelable and ADS_CONSENT_SET stays false until a choice is made.
        Robolectric.buildActivity(NotchSettingsActivity.class).setup();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.eudialog_rel_continue));
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false));

        String[] known = {"PERSONALIZED", "NON_PERSONALIZED"};
        for (int i = 0; i < known.length; i++) {
            // Cleared so that getLatestDialog returns null unless this run shows a new dialog.
            ShadowDialog.reset();
            FastSave.getInstance().putBoolean("ADS_CONSENT_SET", false);
            storeStatus(known[i]);
            Robolectric.buildActivity(NotchSettingsActivity.class).setup();
            idle();
            assertNull(ShadowDialog.getLatestDialog());
            assertTrue(FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false));
            // PERSONALIZED must store false and NON_PERSONALIZED true. The default passed is
            // always the opposite of the expected value, so a flag that was never written fails
            // the check.
            assertEquals(i == 1, FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", i != 1));
        }
    }

    @Test
    public void fromSettingsTheDialogOpensCancelableForEveryStatus() {
        // UNKNOWN is included: from settings the dialog opens cancelable even when no status is
        // known.
        for (String status : new String[] {"PERSONALIZED", "NON_PERSONALIZED", "UNKNOWN"}) {
            storeStatus(status);
            Dialog dialog = dialogFromSettings();
            assertTrue(shadowOf(dialog).isCancelable());
            // Dismissed so that the next pass checks a freshly opened dialog.
            dialog.dismiss();
        }
    }

    @Test
    public void personalisedAndNonPersonalisedStoreTheChoice() {
        storeStatus("UNKNOWN");
        // Preset to true so the check below proves the continue click actually wrote false.
        FastSave.getInstance().putBoolean("SHOW_NON_PERSONALIZE_ADS", true);
        Dialog dialog = dialogFromSettings();
        dialog.findViewById(R.id.eudialog_rel_continue).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
        assertEquals("PERSONALIZED", storedStatus());
        assertFalse(FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", true));
        assertTrue(FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false));

        dialog = dialogFromSettings();
        dialog.findViewById(R.id.eudialog_rel_irrelevant).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("NON_PERSONALIZED", storedStatus());
        assertTrue(FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false));
        assertTrue(FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false));
    }

    @Test
    public void purchaseFromTheDialogStoresRemoveAdsOnlyWhenPaidOrOwned() {
        FastSave.getInstance().putBoolean("REMOVE_ADS", false);
        Dialog dialog = dialogFromSettings();
        // With no answer set by this test yet, the click closes the dialog but REMOVE_ADS stays
        // false.
        dialog.findViewById(R.id.eudialog_rel_removeads).performClick();
        assertFalse(dialog.isShowing());
        idle();
        assertFalse(FastSave.getInstance().getBoolean("REMOVE_ADS", false));

        int[] answers = {0, 7};
        String[] toasts = {"Ads removed successfully!", "Item already purchased."};
        for (int i = 0; i < answers.length; i++) {
            FastSave.getInstance().putBoolean("REMOVE_ADS", false);
            dialog = dialogFromSettings();
            // The answer is set after the dialog and its new BillingHelper exist but before the
            // click; 0 expects the success toast and 7 the already-purchased toast, and both store
            // REMOVE_ADS.
            BillingHelper.answerForTest(answers[i]);
            dialog.findViewById(R.id.eudialog_rel_removeads).performClick();
            idle();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertTrue(FastSave.getInstance().getBoolean("REMOVE_ADS", false));
            BillingHelper.answerForTest(1);
        }
    }

    @Test
    public void learnMoreOpensThePolicyAndExitRestartsTheApp() {
        Dialog dialog = dialogFromSettings();
        dialog.findViewById(R.id.eudialog_lbl_learnmore).performClick();
        // Learn more starts a view intent for the policy URL while the dialog stays open.
        Intent policy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZensaNixHelper.privacyPolicyUrl, policy.getDataString());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.eudialog_rel_exit).performClick();
        assertFalse(dialog.isShowing());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
        // The flags are masked, so other flags on the restart intent do not affect the check.
        assertEquals(flags, restart.getFlags() & flags);
        assertTrue(settings.isFinishing());
    }
}
