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
    public final int index;
    public final BorderSettingsActivity activity;

    public BorderOptionHolder(BorderSettingsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        String key;
        ImageView swatch;
        switch (index) {
            case 0:
                key = ZensaNixHelper.firstColorKey;
                swatch = activity.firstColor;
                break;
            case 1:
                key = ZensaNixHelper.secondColorKey;
                swatch = activity.secondColor;
                break;
            case 2:
                key = ZensaNixHelper.thirdColorKey;
                swatch = activity.thirdColor;
                break;
            case 3:
                key = ZensaNixHelper.fourthColorKey;
                swatch = activity.fourthColor;
                break;
            case 4:
                key = ZensaNixHelper.fifthColorKey;
                swatch = activity.fifthColor;
                break;
            case 5:
                key = ZensaNixHelper.sixthColorKey;
                swatch = activity.sixthColor;
                break;
            default:
                return;
        }
        FastSave.getInstance().putInt(key, selectedColor);
        swatch.setBackgroundColor(selectedColor);
        // initialize reads the six colours back from FastSave for the preview's gradient.
        ZensaNixHelper.initialize(activity, BorderSettingsActivity.getAnimImage(activity));
    }
}
