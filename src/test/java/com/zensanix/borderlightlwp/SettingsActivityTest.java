/*
 * Robolectric tests for the app settings screen, checking which Intent each row starts and what it
 * carries. They also cover the EEA consent row online and offline, the ad-free purchase with its
 * restart dialog, and the bundled privacy page. BillingHelper.answerForTest controls the purchase
 * answer and is put back after each test, so a paid run cannot leak into the next one. Helpers
 * start the screen, click a row, run the main looper for a second and return the next started
 * Intent.
 */
package com.zensanix.borderlightlwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import app.billing.BillingHelper;
import app.storage.FastSave;

import com.zensanix.borderlightlwp.eu_class.Eu_Consent_PrivacyPolicy;

import java.io.InputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app settings rows, and the privacy page they open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @After
    public void restoreBilling() {
        // The first test expects answer 1 to leave the user unpaid, so it is set again after every
        // test.
        BillingHelper.answerForTest(1);
    }

    private static SettingsActivity startSettings() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        return settings;
    }

    private static void idle() {
        // One second covers the delayed work the screen posts after starting or after a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Intent click(SettingsActivity settings, int id) {
        settings.findViewById(id).performClick();
        idle();
        // Null when the click started no activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void rowsOpenWhatTheyAreWiredTo() {
        SettingsActivity settings = startSettings();
        // Both store rows carry the listing URL plus this package name.
        String listing = ZensaNixHelper.storeListingUrl + settings.getPackageName();

        Intent privacy = click(settings, R.id.setting_rel_privacy);
        assertEquals(Eu_Consent_PrivacyPolicy.class.getName(), privacy.getComponent().getClassName());

        Intent rate = click(settings, R.id.setting_rel_rate);
        // The rate row sends the listing as shared text with ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, rate.getAction());
        assertEquals(listing, rate.getStringExtra(Intent.EXTRA_TEXT));

        Intent share = click(settings, R.id.setting_rel_share);
        // The share row opens the listing itself with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        assertEquals(listing, share.getDataString());

        Intent more = click(settings, R.id.setting_rel_more_app);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The more-apps row opens privacyPolicyUrl.
        assertEquals(ZensaNixHelper.privacyPolicyUrl, more.getDataString());
    }

    @Test
    public void consentRowOnlyForEeaOpensConsentDialogOnline() {
        // Without EEA_USER set, the consent row is hidden.
        assertEquals(View.GONE, startSettings().findViewById(R.id.setting_rel_admobconsent).getVisibility());

        FastSave.getInstance().putBoolean("EEA_USER", true);
        FastSave.getInstance().putBoolean("ADS_CONSENT_SET", true);
        SettingsActivity eea = startSettings();
        assertEquals(View.VISIBLE, eea.findViewById(R.id.setting_rel_admobconsent).getVisibility());
        // Online, the row starts no activity; it shows the consent dialog, which has a continue
        // button.
        assertNull(click(eea, R.id.setting_rel_admobconsent));
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertNotNull(consent.findViewById(R.id.eudialog_rel_continue));
        consent.dismiss();

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the screen treat the device as offline, so the click
        // gives a toast instead of a dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(eea, R.id.setting_rel_admobconsent);
        assertFalse(consent.isShowing());
        assertEquals("Please enable your internet connection!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adFreeRowBuysAndPaidRestartRelaunchesWithoutAds() {
        SettingsActivity unpaid = startSettings();
        // Under the default answer nothing is bought: REMOVE_ADS stays false and the row stays
        // visible.
        assertNull(click(unpaid, R.id.setting_rel_adfree));
        assertFalse(FastSave.getInstance().getBoolean("REMOVE_ADS", false));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.setting_rel_adfree).getVisibility());

        // With answer 0 the purchase goes through, and both the row and the ad layout are hidden.
        BillingHelper.answerForTest(0);
        SettingsActivity paid = startSettings();
        click(paid, R.id.setting_rel_adfree);
        assertEquals(View.GONE, paid.findViewById(R.id.setting_rel_adfree).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.ad_layout).getVisibility());
        AlertDialog restart = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(restart.isShowing());

        // REMOVE_ADS is reset to false before the click, which proves the positive button itself
        // writes true.
        FastSave.getInstance().putBoolean("REMOVE_ADS", false);
        restart.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(FastSave.getInstance().getBoolean("REMOVE_ADS", false));
        assertTrue(paid.isFinishing());
        Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
        // The relaunch needs FLAG_ACTIVITY_NEW_TASK because the settings screen finishes as it
        // starts SplashActivity.
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void privacyPageLoadsTheBundledPolicy() throws Exception {
        Intent privacy = click(startSettings(), R.id.setting_rel_privacy);
        Eu_Consent_PrivacyPolicy page = Robolectric.buildActivity(Eu_Consent_PrivacyPolicy.class, privacy)
                .setup().get();
        WebView webView = page.findViewById(R.id.webView);
        // The page loads the HTML from the assets folder. The asset is read directly to show it
        // exists and mentions privacy.
        assertEquals("file:///android_asset/privacypolicy/privacy_policy.html",
                shadowOf(webView).getLastLoadedUrl());
        try (InputStream in = page.getAssets().open("privacypolicy/privacy_policy.html")) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").toLowerCase().contains("privacy"));
        }
        // Back finishes the page.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
