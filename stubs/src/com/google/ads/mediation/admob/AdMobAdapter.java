// Stand-in for the ads service's adapter class: only a key for a request's extras bundle.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
