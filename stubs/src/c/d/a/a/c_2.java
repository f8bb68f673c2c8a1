// Stand-in for the colour picker dialog builder: an AlertDialog.Builder whose view holds the picker.
package c.d.a.a;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;

import c.d.a.ColorPickerView;
import c.d.a.c.AlphaSlider;
import c.d.a.c.LightnessSlider;

public class c_2 {

    public AlertDialog.Builder a;
    public LinearLayout b;
    public ColorPickerView c_4;
    public LightnessSlider d;
    public AlphaSlider e;
    public EditText f;
    public LinearLayout g;
    public boolean h_3 = true;
    public boolean i = true;
    public boolean j = false;
    public boolean k = false;
    public int l = 5;
    public Integer[] n = new Integer[]{null, null, null, null, null};

    public c_2(Context context) {
        a = new AlertDialog.Builder(context);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        b = new LinearLayout(context);
        b.setOrientation(LinearLayout.VERTICAL);
        b.setPadding(padding, padding, padding, 0);
        c_4 = new ColorPickerView(context);
        b.addView(c_4, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        a.setView(b);
    }

    public static int a(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public Integer b(Integer[] colors) {
        int last = 0;
        for (int index = 0; index < colors.length; index++) {
            if (colors[index] != null) {
                last = index;
            }
        }
        return last;
    }

    public int a(Integer[] colors) {
        if (colors.length == 0) {
            return Color.WHITE;
        }
        Integer color = colors[b(colors)];
        return color == null ? Color.WHITE : color;
    }
}
