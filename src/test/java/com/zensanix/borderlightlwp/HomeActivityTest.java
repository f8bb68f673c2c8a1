/*
 * Tests HomeActivity under Robolectric; each test builds a fresh home screen through startHome,
 * which also advances the main looper a second so posted start-up work runs. Button tests click a
 * view and read the next started intent from the shadow application. Permission, billing, ads and
 * back tests combine FastSave flags, granted permissions, a billing answer set through
 * BillingHelper.answerForTest and the shadow connectivity manager, then check visibility, toasts
 * and the latest dialog. Static state a test changes, the billing answer and
 * TedPermissionActivity.p, is set back in @After so later tests start from the same point.
 */
package com.zensanix.borderlightlwp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import app.billing.BillingHelper;
import app.storage.FastSave;

import com.google.android.gms.ads.AdView;
import com.gun0912.tedpermission.TedPermissionActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's buttons, the ads-free purchase, banner or consent, and back's rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Granting both storage permissions up front lets the background button open
     * ImageSettingsActivity directly instead of the permission screen.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @After
    public void restoreBilling() {
        BillingHelper.answerForTest(1);
        TedPermissionActivity.p = null;
    }

    private static HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Clicks the view with the given id, runs a second of looper time so delayed starts happen,
     * and returns the next activity intent started on the application, or null.
     */
    private static Intent clickAndGetStarted(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Calls getClassName on the component, so an intent naming no component throws
     * NullPointerException; only used where one is expected.
     */
    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void buttonsReachTheChooserAndTheSettingsScreens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        HomeActivity home = startHome();

        Intent lwp = clickAndGetStarted(home, R.id.btn_set_lwp);
        // The live-wallpaper button starts the system chooser with this app's service as the
        // preselected component.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, lwp.getAction());
        assertEquals(new ComponentName(home, BorderlightWallpaperService.class),
                lwp.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        assertEquals(BorderSettingsActivity.class.getName(), target(clickAndGetStarted(home, R.id.btn_border_setting)));
        assertEquals(NotchSettingsActivity.class.getName(), target(clickAndGetStarted(home, R.id.btn_notch_setting)));
        assertEquals(ImageSettingsActivity.class.getName(), target(clickAndGetStarted(home, R.id.btn_bg_setting)));
        assertEquals(NameSettingActivity.class.getName(), target(clickAndGetStarted(home, R.id.btn_name_setting)));
        assertEquals(SettingsActivity.class.getName(), target(clickAndGetStarted(home, R.id.img_settings)));
    }

    @Test
    public void backgroundWithoutPermissionAsksThroughTedPermissionFirst() {
        HomeActivity home = startHome();
        Intent ask = clickAndGetStarted(home, R.id.btn_bg_setting);
        // The request lists WRITE before READ, the reverse of the STORAGE order.
        assertEquals(TedPermissionActivity.class.getName(), target(ask));
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, ask.getStringArrayExtra("permissions"));

        // The user grants: the permission screen calls home's listener, which opens the image settings.
        TedPermissionActivity ted = Robolectric.buildActivity(TedPermissionActivity.class, ask).setup().get();
        assertArrayEquals(ask.getStringArrayExtra("permissions"),
                shadowOf(ted).getLastRequestedPermission().requestedPermissions);
        // Consuming this intent here means the later getNextStartedActivity call returns what
        // home's listener opened.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the system's request screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Request code 10 with result 0, PackageManager.PERMISSION_GRANTED, for both permissions;
        // the permission screen must then finish.
        ted.onRequestPermissionsResult(10, STORAGE, new int[]{0, 0});
        assertTrue(ted.isFinishing());
        assertEquals(ImageSettingsActivity.class.getName(),
                target(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
    }

    @Test
    public void adsFreePurchaseHidesTheAdsOnlyWhenPaidOrOwned() {
        // This first home uses billing answer 1, under which the purchase leaves REMOVE_ADS false
        // and the purchase row, ad layout and banner visible.
        HomeActivity unpaid = startHome();
        unpaid.findViewById(R.id.rel_adsfree).performClick();
        idle();
        assertFalse(FastSave.getInstance().getBoolean("REMOVE_ADS", false));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.rel_adsfree).getVisibility());
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.ad_layout).getVisibility());
        assertEquals(View.VISIBLE, unpaid.adView.getVisibility());

        // Answers 0 and 7 both count as paid: each must set REMOVE_ADS and hide all three views,
        // differing only in the toast text.
        for (int answer : new int[]{0, 7}) {
            // Cleared before each pass so a flag left by the previous pass cannot make this one
            // pass.
            FastSave.getInstance().putBoolean("REMOVE_ADS", false);
            BillingHelper.answerForTest(answer);
            HomeActivity paid = startHome();
            paid.findViewById(R.id.rel_adsfree).performClick();
            idle();
            assertTrue(FastSave.getInstance().getBoolean("REMOVE_ADS", false));
            assertEquals(View.GONE, paid.findViewById(R.id.rel_adsfree).getVisibility());
            assertEquals(View.GONE, paid.findViewById(R.id.ad_layout).getVisibility());
            assertEquals(View.GONE, paid.adView.getVisibility());
            assertEquals(answer == 0 ? "Ads removed successfully." : "Item already purchased.",
                    ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void defaultsOnAFreshStartWhileARecreatedHomeKeepsTheSavedSettings() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.zensanix.borderlightlwp", Context.MODE_PRIVATE);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Twenty is the border size stored on a fresh start.
        assertEquals(20, prefs.getInt("com.zensanix.borderlightlwp.bordersize", 0));
        prefs.edit().putInt("com.zensanix.borderlightlwp.bordersize", 50).commit();
        // recreate rebuilds the activity as a configuration change would; the stored 50 must
        // survive rather than be reset to 20.
        home.recreate(); // rotation
        assertEquals(50, prefs.getInt("com.zensanix.borderlightlwp.bordersize", 0));
    }

    @Test
    public void bannerOnlyOnlineWithoutRemoveAdsElseConsentRequestForEea() {
        // With no flags set and the network up, exactly one child, an AdView, is added.
        LinearLayout ads = startHome().findViewById(R.id.linearAds);
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof AdView);

        // An EEA user without ADS_CONSENT_SET gets no banner and a consent dialog, recognised by
        // its continue view.
        FastSave.getInstance().putBoolean("EEA_USER", true);
        HomeActivity eea = startHome();
        assertEquals(0, ((LinearLayout) eea.findViewById(R.id.linearAds)).getChildCount());
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertNotNull(consent.findViewById(R.id.eudialog_rel_continue));
        consent.dismiss();

        // Once consent is recorded, the EEA user gets the banner again.
        FastSave.getInstance().putBoolean("ADS_CONSENT_SET", true);
        assertEquals(1, ((LinearLayout) startHome().findViewById(R.id.linearAds)).getChildCount());

        // REMOVE_ADS wins over consent: no banner and the purchase row hidden.
        FastSave.getInstance().putBoolean("REMOVE_ADS", true);
        HomeActivity removed = startHome();
        assertEquals(0, ((LinearLayout) removed.findViewById(R.id.linearAds)).getChildCount());
        assertEquals(View.GONE, removed.findViewById(R.id.rel_adsfree).getVisibility());

        FastSave.getInstance().putBoolean("REMOVE_ADS", false);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network means no banner, even with consent recorded and ads not removed.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, ((LinearLayout) startHome().findViewById(R.id.linearAds)).getChildCount());
    }

    @Test
    public void backOpensRateDialogRateNowAsksConsentNoThanksFinishes() {
        HomeActivity home = startHome();
        // Back does not finish at once; it shows the rate dialog first.
        home.onBackPressed();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertFalse(home.isFinishing());

        // The positive button closes the rate dialog and leads to the consent dialog while home
        // stays open.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(rate.isShowing());
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertNotNull(consent.findViewById(R.id.eudialog_rel_continue));
        assertFalse(home.isFinishing());
        consent.dismiss();

        // On a second back, the rate dialog's negative button finishes the activity.
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }
}
