// Stand-in for a task: a value and the executor it is to be delivered on.
package c.e.b.b.g.a;

import java.util.concurrent.Executor;

public class Ou<T> {

    public final Object value;
    public final Executor executor;

    public Ou(Object value, Executor executor) {
        this.value = value;
        this.executor = executor;
    }

    @Override
    public String toString() {
        return "Ou(" + value + ")";
    }
}
