// Stand-in for the database's snapshot contents: the node (b) and an iterator over its children.
package c.e.c.d.f;

import java.util.Iterator;

public class i implements Iterable<q> {

    public final q b;

    public i(q node) {
        b = node;
    }

    @Override
    public Iterator<q> iterator() {
        return b.children().iterator();
    }
}
