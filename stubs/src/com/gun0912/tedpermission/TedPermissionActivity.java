// Stand-in for TedPermission's screen: asks the system for the intent's permissions, then tells the listener.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import c.f.a.b_2;

import java.util.Deque;

/**
 * Requests the intent's "permissions" extra, then pops the next listener from p and calls it only
 * when every result is granted; TedPermission also shows rationale and denial dialogs and reports
 * denials to its listener.
 */
public class TedPermissionActivity extends Activity {

    private static final int REQUEST_CODE = 10;

    public static Deque<b_2> p;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        String[] permissions = getIntent().getStringArrayExtra("permissions");
        if (permissions == null || allGranted(permissions)) {
            finishWith(true);
        } else {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        finishWith(granted);
    }

    private void finishWith(boolean granted) {
        b_2 listener = p == null ? null : p.poll();
        if (granted && listener != null) {
            listener.a();
        }
        finish();
    }
}
