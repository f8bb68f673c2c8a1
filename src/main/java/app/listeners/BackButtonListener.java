/*
 * Click handler that forwards the click to the FontStyleActivity's onBackPressed, so the button
 * acts like the back key.
 */
package app.listeners;

import android.view.View;

import com.zensanix.borderlightlwp.FontStyleActivity;

public class BackButtonListener implements View.OnClickListener {

    public final FontStyleActivity activity;

    public BackButtonListener(FontStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
