// Stand-in for the database's error: why a read failed.
package c.e.c.d;

public class d_2 {

    public final String message;

    public d_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
