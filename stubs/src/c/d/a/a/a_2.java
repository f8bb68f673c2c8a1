// Stand-in for the colour picker's "Set" callback: receives the chosen colour and all slot colours.
package c.d.a.a;

import android.content.DialogInterface;

public interface a_2 {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
