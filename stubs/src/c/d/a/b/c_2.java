// Stand-in for the colour picker's flower renderer: draws rings of colour dots and finds the one tapped.
package c.d.a.b;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<float[]> dots = new ArrayList<>();

    /**
     * Draws density rings around (cx, cy): hue follows the angle, saturation the ring, all at the
     * given HSV value and alpha. Each dot is kept as {x, y, radius, hue, saturation} for a(x, y).
     */
    public void a(Canvas canvas, float cx, float cy, float radius, int density, float value, int alpha) {
        dots.clear();
        int rings = Math.max(2, density);
        float spacing = radius / (rings - 0.5f);
        float[] hsv = new float[3];
        hsv[2] = value;
        for (int ring = 0; ring < rings; ring++) {
            float saturation = ring / (float) (rings - 1);
            float ringRadius = ring * spacing;
            float dotRadius = spacing / 2f * (0.5f + 0.5f * saturation);
            int count = ring == 0 ? 1 : Math.round((float) (2 * Math.PI * ring));
            for (int step = 0; step < count; step++) {
                float hue = 360f * step / count;
                double angle = Math.toRadians(hue);
                float x = cx + (float) (ringRadius * Math.cos(angle));
                float y = cy - (float) (ringRadius * Math.sin(angle));
                hsv[0] = hue;
                hsv[1] = saturation;
                paint.setColor(Color.HSVToColor(alpha, hsv));
                canvas.drawCircle(x, y, dotRadius, paint);
                dots.add(new float[]{x, y, dotRadius, hue, saturation});
            }
        }
    }

    /**
     * Returns {hue, saturation} of the dot nearest to (x, y) from the last draw, or null when
     * nothing has been drawn or the point lies outside the wheel.
     */
    public float[] a(float x, float y) {
        float[] nearest = null;
        float best = Float.MAX_VALUE;
        for (float[] dot : dots) {
            float dx = dot[0] - x;
            float dy = dot[1] - y;
            float distance = dx * dx + dy * dy;
            if (distance < best) {
                best = distance;
                nearest = dot;
            }
        }
        if (nearest == null || Math.sqrt(best) > nearest[2] * 3) {
            return null;
        }
        return new float[]{nearest[3], nearest[4]};
    }
}
