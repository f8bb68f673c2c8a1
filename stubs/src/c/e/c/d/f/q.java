// Stand-in for the database's tree node: a key and its JSON value (a JSONObject, a leaf, or null when missing).
package c.e.c.d.f;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class q {

    public final String key;
    public final Object value;

    public q(String key, Object value) {
        this.key = key;
        this.value = value == JSONObject.NULL ? null : value;
    }

    // child count
    public long c() {
        return value instanceof JSONObject ? ((JSONObject) value).length() : 0;
    }

    public q child(String name) {
        return new q(name, value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
    }

    // children in key order
    public List<q> children() {
        List<q> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            List<String> names = new ArrayList<>();
            Iterator<String> keys = ((JSONObject) value).keys();
            while (keys.hasNext()) {
                names.add(keys.next());
            }
            Collections.sort(names);
            for (String name : names) {
                children.add(child(name));
            }
        }
        return children;
    }
}
