/*
 * Runnable that draws one frame of its engine through BorderEngine.drawFrame each time it runs.
 */
package app.listeners;

import com.zensanix.borderlightlwp.BorderlightWallpaperService.BorderEngine;

public class WallpaperRefreshTask implements Runnable {

    public final BorderEngine engine;

    public WallpaperRefreshTask(BorderEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        BorderEngine.drawFrame(engine);
    }
}
