/*
 * Runnable that SplashAdListener posts 3000 ms after a(int). It launches home only if adLoading is
 * still true, so it does nothing once the ad path has cleared the flag.
 */
package app.listeners;

import com.zensanix.borderlightlwp.SplashActivity;

public class SplashTimeoutTask implements Runnable {

    public final SplashAdListener owner;

    public SplashTimeoutTask(SplashAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SplashActivity activity = owner.activity;
        if (activity.adLoading) {
            SplashActivity.launchHome(activity);
        }
    }
}
