// Stand-in for the ad network's logged error: wraps the throwable being reported.
package com.facebook.ads.internal;

public class mc extends Exception {

    public mc(Throwable cause) {
        super(cause);
    }
}
