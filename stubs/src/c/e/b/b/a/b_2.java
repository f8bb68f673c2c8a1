// Stand-in for the ads service's listener base: every callback is a no-op until overridden.
package c.e.b.b.a;

public abstract class b_2 {

    // loaded
    public void d() {
    }

    // failed to load, with an error code
    public void a(int errorCode) {
    }

    // closed
    public void a() {
    }

    public void c() {
    }

    public void e() {
    }
}
