package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Saves the chosen image as files/bg.png, the background the wallpaper and the preview draw.
 */
public class WallpaperImageSaver {

    /**
     * Throws IOException when the uri cannot be opened, does not decode to an image, or bg.png
     * cannot be written. The new-image flag is set only after all of these succeed.
     */
    public void saveImage(Uri uri, Activity activity) throws IOException {
        Bitmap bitmap;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("Not an image: " + uri);
        }

        // Replaces any earlier bg.png. PNG is lossless, so the quality 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), "bg.png"))) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Cannot write bg.png");
            }
        }

        // PreferenceChangeListener (preview) and WallpaperPreferenceListener (wallpaper) reload
        // the image on this flag and clear it again.
        activity.getSharedPreferences("com.zensanix.borderlightlwp", Context.MODE_PRIVATE).edit()
                .putBoolean("com.zensanix.borderlightlwp.hasnewimage", true).apply();
    }
}
