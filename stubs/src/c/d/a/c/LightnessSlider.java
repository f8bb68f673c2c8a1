// Stand-in for the colour picker's lightness slider: drags the selected colour from black to full.
package c.d.a.c;

import android.content.Context;
import android.graphics.Color;

public class LightnessSlider extends ValueSlider {

    public LightnessSlider(Context context) {
        super(context);
    }

    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float lightness = hsv[2];
        hsv[2] = 1f;
        a(Color.HSVToColor(hsv), lightness);
    }

    @Override
    protected int startColor() {
        return Color.BLACK;
    }

    @Override
    protected void onValueChanged(float value) {
        if (picker != null) {
            picker.setSelectedLightness(value);
        }
    }
}
