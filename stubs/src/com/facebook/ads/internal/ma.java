// Stand-in for the ad network's error log: b(context, text, code, error) writes one log line.
package com.facebook.ads.internal;

import android.content.Context;
import android.util.Log;

public class ma {

    public static void b(Context context, String text, int code, mc error) {
        Log.e("ma", text + " (" + code + ")", error);
    }
}
