/*
 * Takes a clicked index but keeps no state and does nothing with it.
 */
package app.listeners;

import com.zensanix.borderlightlwp.BorderSettingsActivity;

public class BorderIndexListener implements c.d.a.g {

    public BorderIndexListener(BorderSettingsActivity activity) {
    }

    @Override
    public void a(int clickedIndex) {

    }
}
