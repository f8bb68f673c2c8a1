// Stand-in for the colour picker's "Set" button listener: hands the picker's colour to the callback.
package c.d.a.a;

import android.content.DialogInterface;

public class b_2 implements DialogInterface.OnClickListener {

    public final c_2 builder;
    public final a_2 callback;

    public b_2(c_2 builder, a_2 callback) {
        this.builder = builder;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.a(dialog, builder.c_4.getSelectedColor(), builder.n);
    }
}
