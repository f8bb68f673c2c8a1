// Stand-in for the database's snapshot: a node of the tree, its children and its plain value.
package c.e.c.d;

import c.e.c.d.f.i;
import c.e.c.d.f.q;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class c_2 {

    public final i a;

    public c_2(q node) {
        a = new i(node);
    }

    // child snapshot
    public c_2 a(String name) {
        return new c_2(a.b.child(name));
    }

    // value: a leaf as is, a subtree as a Map, a missing node as null
    public Object a() {
        return plain(a.b);
    }

    private static Object plain(q node) {
        if (!(node.value instanceof JSONObject)) {
            return node.value;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (q child : node.children()) {
            map.put(child.key, plain(child));
        }
        return map;
    }
}
