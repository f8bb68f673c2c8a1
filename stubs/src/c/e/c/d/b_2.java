// Stand-in for the database's children view: the child snapshots of a snapshot, one per node.
package c.e.c.d;

import c.e.c.d.f.q;

import java.util.Iterator;

public class b_2 implements Iterable<c_2> {

    public final c_2 parent;
    public final Iterator<q> nodes;

    public b_2(c_2 parent, Iterator<q> nodes) {
        this.parent = parent;
        this.nodes = nodes;
    }

    @Override
    public Iterator<c_2> iterator() {
        return new Iterator<c_2>() {
            @Override
            public boolean hasNext() {
                return nodes.hasNext();
            }

            @Override
            public c_2 next() {
                return parent.a(nodes.next().key);
            }
        };
    }
}
