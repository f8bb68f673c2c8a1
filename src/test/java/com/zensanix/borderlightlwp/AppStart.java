/*
 * Runs the app under Robolectric as a demo rather than a check: main stores its optional argument
 * as a system property and runs the single start test through JUnitCore, which picks the app or
 * wallpaper path from it. The app path loops thirty simulated seconds, building the activity
 * started on the previous pass, advancing the main looper, noting a newly shown dialog and taking
 * the next started intent. The last view reached is then rendered by save, and write stores any
 * bitmap as a PNG. The wallpaper path skips views and draws one engine frame at display size.
 */
package com.zensanix.borderlightlwp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: runs the app under Robolectric as Android would. With no argument it creates the
 * Application, starts the launcher activity from the launcher intent and runs the main looper on, printing
 * each screen and dialog it reaches and saving a picture of the last one under target/. With the argument
 * "wallpaper" it binds BorderlightWallpaperService, creates its engine and saves a picture of one frame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        // The mode goes through a system property because JUnitCore creates the test class itself
        // and passes it no arguments.
        if (args.length > 0) System.setProperty("appstart.mode", args[0]);
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        // Each failure's stack trace is printed first, then the exit status is 0 on success and 1
        // otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        if ("wallpaper".equals(System.getProperty("appstart.mode"))) {
            startWallpaper();
        } else {
            startApp();
        }
    }

    private void startApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        Dialog lastDialog = null;
        View shown = null;
        String name = "screen";
        // Each pass stands for one second of simulated time, so the app gets up to 30 seconds to
        // move between screens.
        for (int second = 0; second < 30; second++) {
            if (intent != null) {
                // Only intents naming a component get here, since componentless ones are cleared
                // below; the named class is loaded by name and asSubclass throws
                // ClassCastException if it is not an Activity.
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(cls, intent).setup().get();
                System.out.println("screen: " + cls.getSimpleName());
                shown = activity.getWindow().getDecorView();
                name = cls.getSimpleName();
            }
            // Advancing the main looper one second runs work posted or delayed within that time,
            // which may start the next activity or show a dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // getLatestDialog keeps returning the same dialog on later passes, so the comparison
            // with lastDialog reports and captures each dialog once, and a dialog no longer
            // showing is skipped.
            if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
                lastDialog = dialog;
                System.out.println("dialog: " + dialog.getClass().getSimpleName() + " on " + name);
                shown = dialog.getWindow().getDecorView();
                name = name + "-dialog";
            }
            // Null here means nothing new was started, and the current screen stays shown on the
            // next pass.
            intent = shadowOf(app).getNextStartedActivity();
            // An intent without a component cannot be built as an activity here, so it is only
            // printed by its action.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("intent: " + intent.getAction());
                intent = null;
            }
        }
        save(shown, name);
    }

    private void startWallpaper() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates and starts the service; the engine from onCreateEngine is then
        // drawn directly into a bitmap rather than through a surface.
        BorderlightWallpaperService service = Robolectric.setupService(BorderlightWallpaperService.class);
        BorderlightWallpaperService.BorderEngine engine =
                (BorderlightWallpaperService.BorderEngine) service.onCreateEngine();
        System.out.println("service: " + service.getClass().getSimpleName() + ", engine: " + engine.getClass().getSimpleName());
        // Two seconds of looper time let work posted during creation run before the frame is
        // drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int w = app.getResources().getDisplayMetrics().widthPixels;
        int h = app.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        engine.drawFrame(new Canvas(bitmap));
        write(bitmap, "wallpaper-frame");
    }

    private void save(View view, String name) throws Exception {
        // A view never laid out has zero size and createBitmap rejects zero dimensions; measuring
        // at the display width with unlimited height gives, say on a 1080-pixel-wide display, a
        // 1080-wide bitmap as tall as the content asks for.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int w = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        write(bitmap, name);
    }

    private void write(Bitmap bitmap, String name) throws Exception {
        // The path is relative to the working directory, e.g. name "HomeActivity-dialog" gives
        // target/start-HomeActivity-dialog.png; mkdirs creates target when absent and a later run
        // overwrites a file of the same name.
        File out = new File("target", "start-" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("picture: " + out.getPath());
    }
}
