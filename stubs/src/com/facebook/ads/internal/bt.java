// Stand-in for the ad network's ad state check: a move into the state the ad is already in is rejected.
package com.facebook.ads.internal;

import android.util.Log;

public class bt {

    public enum a_2 {
        SHOWING
    }

    public a_2 state;

    // true when rejected
    public boolean a(a_2 next, String method) {
        if (state == next) {
            Log.w("bt", method + " rejected: the ad is already " + next);
            return true;
        }
        state = next;
        return false;
    }
}
