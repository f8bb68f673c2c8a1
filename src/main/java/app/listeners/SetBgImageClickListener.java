package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.zensanix.borderlightlwp.ImageSettingsActivity;

import java.io.File;

/**
 * "Set image": asks whether the picture comes from the gallery (result 101) or the camera (result
 * 102); ImageSettingsActivity.onActivityResult takes either on to the crop step.
 */
public class SetBgImageClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

    public final ImageSettingsActivity activity;

    public SetBgImageClickListener(ImageSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Set Image");
        // This listener also receives the item tap, and which is the index in this array.
        builder.setItems(new CharSequence[]{"Gallery", "Camera"}, this);
        builder.create().show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Index 0 is Gallery. Any other index, so far only 1, takes the camera branch.
        if (which == 0) {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(galleryIntent, 101);
        } else {
            // A millisecond timestamp gives each shot its own file, so a new photo does not
            // overwrite an earlier one.
            File imageFile = new File(ImageSettingsActivity.cameraFolder, System.currentTimeMillis() + ".jpg");
            // Result 102 carries no data; onActivityResult finds the picture through this path.
            ImageSettingsActivity.pendingImagePath = imageFile.getAbsolutePath();
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            activity.startActivityForResult(cameraIntent, 102);
        }
    }
}
