// Stand-in for the ad network's device facts collector: a(key, value, replace) stores a fact in a map.
package com.facebook.ads.internal;

import java.util.HashMap;
import java.util.Map;

public class tm {

    public final Map<String, Boolean> values = new HashMap<>();

    // replace == false keeps a value already stored under the key
    public void a(String key, Boolean value, boolean replace) {
        if (replace || !values.containsKey(key)) {
            values.put(key, value);
        }
    }
}
