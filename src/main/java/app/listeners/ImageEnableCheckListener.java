/*
 * Switch listener on the image settings screen that stores the enable-image flag in that screen's
 * preferences. When the switch is turned on while no background image is saved, it instead opens
 * the gallery picker with request code 101, shows a toast and refreshes the preview, leaving the
 * stored flag unchanged.
 */
package app.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.zensanix.borderlightlwp.ZensaNixHelper;
import com.zensanix.borderlightlwp.ImageSettingsActivity;

import java.io.File;

public class ImageEnableCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ImageSettingsActivity activity;

    public ImageEnableCheckListener(ImageSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            // The background is expected as bg.png in the app's private files directory; its
            // presence decides whether enabling can go ahead.
            File file = new File(activity.getFilesDir() + File.separator + "bg.png");
            if (!file.exists()) {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(galleryIntent, 101);
                Toast.makeText(activity, "Please select an image first.", Toast.LENGTH_LONG).show();
                ZensaNixHelper.initialize(activity, activity.animImage);
                // Returning here skips the preference write below, so enabling only takes effect
                // on a later toggle once an image exists.
                return;
            }
        }

        // Unchecking always reaches this write, with or without an image.
        ImageSettingsActivity.getPrefs(activity).edit().putBoolean("com.zensanix.borderlightlwp.enableimage", isChecked).apply();
    }

}
