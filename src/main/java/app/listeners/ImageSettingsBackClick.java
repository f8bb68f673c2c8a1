/*
 * Click listener for the back control that delegates to the image settings activity's
 * onBackPressed, acting like the system back key.
 */
package app.listeners;

import android.view.View;

import com.zensanix.borderlightlwp.ImageSettingsActivity;

public class ImageSettingsBackClick implements View.OnClickListener {

    public final ImageSettingsActivity activity;

    public ImageSettingsBackClick(ImageSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.onBackPressed();

    }
}
