// Stand-in for the database's value listener: a snapshot, or an error.
package c.e.c.d;

public interface j {

    void a(c_2 snapshot);

    void a(d_2 error);
}
