// Stand-in for the ad network's ad: what its listener callbacks are about.
package com.facebook.ads;

public interface Ad {
}
