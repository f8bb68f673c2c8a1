/*
 * Robolectric tests for the remote ad config and the Facebook interstitial that uses its id. A
 * temporary JSON file with two children is named through the firebase.database.file system
 * property, and the tests expect facebookPlacementId to end up as the inter_ad_id of the last
 * child. AdManager.showInterstitial then builds an InterstitialAd with that id and shows a wait
 * dialog that closes once the ad shows or reports an error. The static id and AdManager's fields
 * outlive each test, so they are reset afterwards.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.zensanix.borderlightlwp.ZensaNixHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The remote ad config's interstitial id, and the Facebook interstitial that uses it. */
@RunWith(RobolectricTestRunner.class)
public class RemoteAdConfigTest {

    /**
     * The id restored after each test; the offline test also resets to it, so an unchanged value
     * proves that nothing was read.
     */
    private static final String DEFAULT_ID = "YOUR_FACEBOOK_PLACEMENT_ID";

    // Runs before Robolectric creates each test's Application, whose onCreate attaches AdConfigReader.
    @BeforeClass
    public static void writeConfigFile() throws IOException {
        File file = File.createTempFile("firebase", ".json");
        file.deleteOnExit();
        try (FileWriter out = new FileWriter(file)) {
            // Both children carry an inter_ad_id, so the expected value shows which one wins.
            out.write("{\"data\": {"
                    + "\"first\": {\"banner_ad_id\": \"b1\", \"inter_ad_id\": \"first-inter\"},"
                    + "\"second\": {\"banner_ad_id\": \"b2\", \"inter_ad_id\": \"last-inter\"}}}");
        }
        System.setProperty("firebase.database.file", file.getPath());
    }

    @AfterClass
    public static void clearConfigFile() {
        System.clearProperty("firebase.database.file");
    }

    @After
    public void resetStatics() {
        // These static fields outlive the test, so they are restored for the next one.
        ZensaNixHelper.facebookPlacementId = DEFAULT_ID;
        AdManager.interstitialAd = null;
        AdManager.dialog = null;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlineStartTakesTheLastChildsIdAndTheInterstitialShowsAndClosesTheWait() {
        idle();
        // After the first idle the config has been read, and the second child's id is the one that
        // remains.
        assertEquals("last-inter", ZensaNixHelper.facebookPlacementId);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.showInterstitial(activity);
        InterstitialAd ad = AdManager.interstitialAd;
        assertEquals("last-inter", ad.placementId);
        // The wait dialog is already showing before the ad has loaded.
        assertTrue(AdManager.dialog.isShowing());

        idle();
        // Idling lets the load finish; the wait dialog closes and the same ad object is recorded
        // as shown.
        assertFalse(AdManager.dialog.isShowing());
        assertSame(ad, ad.a_5.b.f.shown);
    }

    @Test
    public void loadErrorClosesTheWaitWithoutShowing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.showInterstitial(activity);
        InterstitialAd ad = AdManager.interstitialAd;
        // The error callback is called directly with code 1001; the wait closes and nothing is
        // recorded as shown.
        ad.a_5.a_5.c.onError(ad, new AdError(1001, "No fill"));
        assertFalse(AdManager.dialog.isShowing());
        assertNull(ad.a_5.b.f.shown);
    }

    @Test
    public void offlineStartAttachesNoConfigReader() {
        idle();
        ZensaNixHelper.facebookPlacementId = DEFAULT_ID;
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the app look offline, so initAdConfig attaches no reader and
        // the id stays at its default even after idling.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ZensaNixHelper.initAdConfig(app);
        idle();
        assertEquals(DEFAULT_ID, ZensaNixHelper.facebookPlacementId);
    }
}
