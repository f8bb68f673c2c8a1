// Stand-in for the ad network's show controller: the state check (d), the shared ad state (b, f), the display (g).
package com.facebook.ads.internal;

import android.content.Context;

import com.facebook.ads.AdError;

public class by {

    public final bv b;
    public final Context c_4;
    public final bt d = new bt();
    public final bv f;
    public bw g;

    public by(Context context, bv state) {
        c_4 = context;
        b = state;
        f = state;
    }

    // reports an error through the listener instead of showing
    public void a(int code, String message) {
        if (f.c != null) {
            f.c.onError(f.shown, new AdError(code, message));
        }
    }
}
