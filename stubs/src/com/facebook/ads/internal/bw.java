// Stand-in for the ad network's full-screen display: e() shows, and there is nothing to show.
package com.facebook.ads.internal;

import android.content.Context;
import android.util.Log;

public class bw {

    public final bv state;
    public final by controller;
    public final Context context;

    public bw(bv state, by controller, Context context) {
        this.state = state;
        this.controller = controller;
        this.context = context;
    }

    // show
    public void e() {
        Log.d("bw", "show " + state.shown + ": nothing to show");
    }
}
