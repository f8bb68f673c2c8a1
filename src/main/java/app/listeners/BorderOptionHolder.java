package app.listeners;

import com.zensanix.borderlightlwp.BorderSettingsActivity;

/**
 * Holds an option index with its owning activity for the c.d.a.a.a_2 callback.
 */
public class BorderOptionHolder implements c.d.a.a.a_2 {
    public final int index;
    public final BorderSettingsActivity activity;

    public BorderOptionHolder(BorderSettingsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
