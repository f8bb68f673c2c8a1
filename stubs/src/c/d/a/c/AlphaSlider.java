// Stand-in for the colour picker's alpha slider: drags the selected colour from transparent to opaque.
package c.d.a.c;

import android.content.Context;
import android.graphics.Color;

public class AlphaSlider extends ValueSlider {

    public AlphaSlider(Context context) {
        super(context);
    }

    public void setColor(int color) {
        a(color | 0xFF000000, Color.alpha(color) / 255f);
    }

    @Override
    protected int startColor() {
        return color & 0x00FFFFFF;
    }

    @Override
    protected void onValueChanged(float value) {
        if (picker != null) {
            picker.setSelectedAlpha(value);
        }
    }
}
