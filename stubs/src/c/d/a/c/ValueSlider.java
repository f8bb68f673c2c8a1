// Stand-in for the colour picker's slider base: a gradient bar whose handle sets a value from 0 to 1.
package c.d.a.c;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import c.d.a.ColorPickerView;

public abstract class ValueSlider extends View {

    protected ColorPickerView picker;
    protected int color = Color.WHITE;
    protected float value = 1f;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();

    public ValueSlider(Context context) {
        super(context);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        handlePaint.setColor(Color.DKGRAY);
    }

    public void a(ColorPickerView picker) {
        this.picker = picker;
    }

    /** Sets the bar's full colour and the handle position without telling the picker. */
    public void a(int color, float value) {
        this.color = color;
        this.value = Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    private float handleRadius() {
        return getHeight() / 2f - handlePaint.getStrokeWidth();
    }

    protected abstract int startColor();

    protected abstract void onValueChanged(float value);

    @Override
    protected void onDraw(Canvas canvas) {
        float handleRadius = handleRadius();
        if (handleRadius <= 0) {
            return;
        }
        float left = handleRadius;
        float right = getWidth() - handleRadius;
        float top = getHeight() / 2f - handleRadius / 2f;
        float bottom = getHeight() / 2f + handleRadius / 2f;
        bar.set(left, top, right, bottom);
        barPaint.setShader(new LinearGradient(left, 0, right, 0, startColor(), color, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(bar, handleRadius / 2f, handleRadius / 2f, barPaint);
        canvas.drawCircle(left + value * (right - left), getHeight() / 2f, handleRadius, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return true;
        }
        float handleRadius = handleRadius();
        float width = getWidth() - 2 * handleRadius;
        if (width > 0) {
            value = Math.max(0f, Math.min(1f, (event.getX() - handleRadius) / width));
            invalidate();
            onValueChanged(value);
        }
        if (action == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
