/*
 * Runnable that calls SplashActivity.launchHome for its activity and can be posted to a Handler.
 */
package app.listeners;

import com.zensanix.borderlightlwp.SplashActivity;

public class SplashLaunchTask implements Runnable {

    public final SplashActivity activity;

    public SplashLaunchTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.launchHome(activity);
    }
}
