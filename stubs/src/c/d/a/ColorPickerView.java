// Stand-in for the colour picker view: a wheel of colour dots; a tap selects the dot's colour.
package c.d.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import c.d.a.b.c_2;
import c.d.a.c.AlphaSlider;
import c.d.a.c.LightnessSlider;
import com.facebook.ads.internal.lx;

public class ColorPickerView extends View {

    public enum a_2 {
        FLOWER
    }

    private c_2 renderer;
    private int density = 10;
    private g listener;
    private Integer[] colors = new Integer[]{null};
    private int selectedIndex;
    private final float[] hsv = new float[]{0f, 0f, 1f};
    private int alpha = 255;
    private LightnessSlider lightnessSlider;
    private AlphaSlider alphaSlider;
    private EditText colorEdit;
    private LinearLayout preview;
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setRenderer(c_2 renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void a(g listener) {
        this.listener = listener;
    }

    /** Sets the colour slots; the picker edits colors[selectedIndex], which starts as its colour. */
    public void a(Integer[] colors, int selectedIndex) {
        this.colors = colors;
        this.selectedIndex = selectedIndex;
        Integer color = selectedIndex < colors.length ? colors[selectedIndex] : null;
        int start = color == null ? Color.WHITE : color;
        Color.colorToHSV(start, hsv);
        alpha = Color.alpha(start);
        invalidate();
    }

    public void setLightnessSlider(LightnessSlider slider) {
        lightnessSlider = slider;
        slider.a(this);
        updateSliders();
    }

    public void setAlphaSlider(AlphaSlider slider) {
        alphaSlider = slider;
        slider.a(this);
        updateSliders();
    }

    public void setColorEdit(EditText edit) {
        colorEdit = edit;
        updateEdit();
    }

    /** Shows the slot colours in preview; the entry at selected follows the picked colour. */
    public void a(LinearLayout preview, Integer selected) {
        this.preview = preview;
        if (selected != null) {
            selectedIndex = selected;
        }
        updatePreview();
    }

    public int getSelectedColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    /** Called by the lightness slider: value 0 is black, 1 the full colour. */
    public void setSelectedLightness(float value) {
        hsv[2] = value;
        if (alphaSlider != null) {
            alphaSlider.a(getSelectedColor() | 0xFF000000, alpha / 255f);
        }
        storeSelected();
        invalidate();
    }

    /** Called by the alpha slider: value 0 is transparent, 1 opaque. */
    public void setSelectedAlpha(float value) {
        alpha = Math.round(value * 255);
        storeSelected();
        invalidate();
    }

    private int fullColor() {
        return Color.HSVToColor(new float[]{hsv[0], hsv[1], 1f});
    }

    private void storeSelected() {
        if (selectedIndex >= 0 && selectedIndex < colors.length) {
            colors[selectedIndex] = getSelectedColor();
        }
        updateEdit();
        updatePreview();
    }

    private void updateSliders() {
        if (lightnessSlider != null) {
            lightnessSlider.a(fullColor(), hsv[2]);
        }
        if (alphaSlider != null) {
            alphaSlider.a(getSelectedColor() | 0xFF000000, alpha / 255f);
        }
    }

    private void updateEdit() {
        if (colorEdit != null) {
            colorEdit.setText(lx.a(getSelectedColor(), alphaSlider != null));
        }
    }

    private void updatePreview() {
        if (preview == null || selectedIndex < 0 || selectedIndex >= preview.getChildCount()) {
            return;
        }
        View entry = preview.getChildAt(selectedIndex);
        View image = entry.findViewById(com.zensanix.borderlightlwp.R.id.image_preview);
        if (image instanceof ImageView) {
            ((ImageView) image).setImageDrawable(new ColorDrawable(getSelectedColor()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fallback = Math.round(280 * getResources().getDisplayMetrics().density);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? fallback : MeasureSpec.getSize(widthMeasureSpec);
        int side = width;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            side = Math.min(side, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (renderer == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.92f;
        renderer.a(canvas, cx, cy, radius, density, hsv[2], alpha);
        double angle = Math.toRadians(hsv[0]);
        float x = cx + (float) (hsv[1] * radius * Math.cos(angle));
        float y = cy - (float) (hsv[1] * radius * Math.sin(angle));
        markerPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(x, y, radius / Math.max(2, density) / 2f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (renderer == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        float[] picked = renderer.a(event.getX(), event.getY());
        if (picked != null) {
            hsv[0] = picked[0];
            hsv[1] = picked[1];
            updateSliders();
            storeSelected();
            invalidate();
        }
        if (action == MotionEvent.ACTION_UP) {
            if (listener != null) {
                listener.a(selectedIndex);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
