/*
 * Wraps a single call to ZensaNixHelper.drawFrame, fixing the image view, size and activity at
 * construction so that every run redraws with the same arguments.
 */
package app.listeners;

import android.app.Activity;
import android.widget.ImageView;

import com.zensanix.borderlightlwp.ZensaNixHelper;

/**
 * Runnable that draws the next preview frame.
 */
public class PreviewRedrawTask implements Runnable {

    public final Activity activity;
    public final ImageView imageView;
    public final int width;
    public final int height;

    public PreviewRedrawTask(Activity activity, ImageView imageView, int width, int height) {
        this.activity = activity;
        this.imageView = imageView;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        ZensaNixHelper.drawFrame(imageView, width, height, activity);
    }
}
