/*
 * Ad callbacks for the splash screen. d() opens home and triggers the interstitial, a() finishes
 * the activity, and a(int) schedules a fallback launch after three seconds. The shared adLoading
 * flag keeps these paths from both moving on.
 */
package app.listeners;

import android.os.Handler;

import com.zensanix.borderlightlwp.SplashActivity;

public class SplashAdListener extends c.e.b.b.a.b_2 {

    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c() {

    }

    @Override
    public void e() {

    }

    @Override
    public void d() {
        if (SplashActivity.getInterstitial(activity).shouldShowAd() && activity.adLoading) {
            SplashActivity.openHome(activity);
            // adLoading is cleared before c() runs, so a pending SplashTimeoutTask sees false and
            // does not launch home a second time.
            activity.adLoading = false;
            SplashActivity.getInterstitial(activity).interstitialAd.c();
            // Passing 0, 0 turns off the transition animation for this switch.
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void a() {
        activity.finish();
    }

    @Override
    public void a(int i) {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread.
        new Handler().postDelayed(new SplashTimeoutTask(this), 3000);
    }
}
