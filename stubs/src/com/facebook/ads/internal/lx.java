// Stand-in for an ads-SDK helper the app calls: picker renderer, colour hex text, logging, task naming.
package com.facebook.ads.internal;

import android.util.Log;

import c.d.a.ColorPickerView;
import c.d.a.b.c_2;
import c.e.b.b.g.a.Ou;

import java.util.Locale;

public class lx {

    private static final String TAG = "lx";

    public static c_2 a(ColorPickerView.a_2 type) {
        return new c_2();
    }

    public static String a(int color, boolean withAlpha) {
        if (withAlpha) {
            return String.format(Locale.US, "#%08X", color);
        }
        return String.format(Locale.US, "#%06X", color & 0xFFFFFF);
    }

    public static void c(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void a(Ou<?> task, String name) {
        Log.d(TAG, "task " + name + ": " + task);
    }
}
