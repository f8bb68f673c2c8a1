/*
 * Runnable that calls SplashActivity.launchHome only if the activity's adLoading flag is true when
 * it runs; otherwise it does nothing.
 */
package app.listeners;

import com.zensanix.borderlightlwp.SplashActivity;

public class SplashDelayedTask implements Runnable {

    public final SplashActivity activity;

    public SplashDelayedTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.adLoading) {
            SplashActivity.launchHome(activity);
        }
    }
}
