/*
 * Confirm step of the colour picker for one of six border colours. It saves the chosen colour in
 * FastSave under the matching ZensaNixHelper key, paints the matching swatch on the settings
 * screen, and then runs ZensaNixHelper.initialize again so the preview shows the change.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ImageView;

import app.storage.FastSave;

import com.zensanix.borderlightlwp.BorderSettingsActivity;
import com.zensanix.borderlightlwp.ZensaNixHelper;

/**
 * The colour picker's "Set" callback for one swatch: index 0..5 is the first..sixth colour.
 */
public class BorderOptionHolder implements c.d.a.a.a_2 {
    /**
     * Must be 0..5, because it indexes both six-element arrays in a; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int index;
    public final BorderSettingsActivity activity;

    public BorderOptionHolder(BorderSettingsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        // keys and swatches are built in the same order. For example, index 2 writes thirdColorKey
        // and paints thirdColor.
        String[] keys = {ZensaNixHelper.firstColorKey, ZensaNixHelper.secondColorKey, ZensaNixHelper.thirdColorKey,
                ZensaNixHelper.fourthColorKey, ZensaNixHelper.fifthColorKey, ZensaNixHelper.sixthColorKey};
        ImageView[] swatches = {activity.firstColor, activity.secondColor, activity.thirdColor,
                activity.fourthColor, activity.fifthColor, activity.sixthColor};
        // Saving comes before initialize; in the other order the preview would be rebuilt from the
        // old colour.
        FastSave.getInstance().putInt(keys[index], selectedColor);
        swatches[index].setBackgroundColor(selectedColor);
        // initialize reads the six colours back from FastSave for the preview's gradient.
        ZensaNixHelper.initialize(activity, BorderSettingsActivity.getAnimImage(activity));
    }
}
