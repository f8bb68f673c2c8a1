// Stand-in for the ads service's start-up: remembers the app id it was started with.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    public static String appId;

    /**
     * Only stores the id; the real call starts the SDK.
     */
    public static void initialize(Context context, String appId) {
        MobileAds.appId = appId;
    }
}
