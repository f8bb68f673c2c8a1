// Stand-in for an item with a text: t() gives it.
package a.b.e.h;

public interface Ja {

    CharSequence t();
}
