// Stand-in for the colour picker's click-index listener: told which colour slot a wheel tap changed.
package c.d.a;

public interface g {
    void a(int clickedIndex);
}
