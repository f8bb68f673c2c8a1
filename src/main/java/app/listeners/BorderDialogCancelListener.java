/*
 * Dialog button handler that keeps no reference to the activity it is given and does nothing when
 * clicked.
 */
package app.listeners;

import android.content.DialogInterface;

import com.zensanix.borderlightlwp.BorderSettingsActivity;

public class BorderDialogCancelListener implements DialogInterface.OnClickListener {

    public BorderDialogCancelListener(BorderSettingsActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
