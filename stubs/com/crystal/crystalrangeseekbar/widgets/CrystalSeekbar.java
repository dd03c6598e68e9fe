// Stand-in for Crystal Range Seekbar 1.1.3's CrystalSeekbar (real name, used from layouts; the fields the app writes
// are public here under the library's field names, as the app writes them where the library's setters would): a
// one-thumb bar over [0, absoluteMaxValue]. apply() puts the thumb at minStartValue; a drag (touch, or moveThumb) tells
// the final-value listener where the thumb stops, as a Long. As in the library, the thumb keeps its place as a fraction
// of the bar until the next apply or drag. It reads no XML attributes; under wrap_content it is as high as its thumb.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;

public class CrystalSeekbar extends View {
    public float maxValue = 100;
    /** the bar's highest value (the lowest is 0) */
    public float absoluteMaxValue = 100;
    /** where apply() puts the thumb */
    public float minStartValue = 0;

    // the thumb's place as a fraction of the bar, so its value follows the bar's range until the next apply or drag
    private double normalized = 0;
    private OnSeekbarFinalValueListener finalValueListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrystalSeekbar(Context context) {
        this(context, null);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void apply() {
        select(minStartValue);
    }

    /**
     * This stub keeps only the final-value listener; the library also has
     * setOnSeekbarChangeListener, whose listener is told the value while the thumb is dragged.
     */
    public void setOnSeekbarFinalValueListener(OnSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }

    public Number getSelectedMinValue() {
        return Math.round(normalized * Math.max(0, absoluteMaxValue));
    }

    /** As a user's drag that lets the thumb go at value: the final-value listener is told. */
    public void moveThumb(float value) {
        select(value);
        if (finalValueListener != null) {
            finalValueListener.finalValue(getSelectedMinValue());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float track = Math.max(1, getWidth() - 2 * radius());
        float value = (event.getX() - radius()) / track * absoluteMaxValue;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            moveThumb(value);
        } else {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            select(value);
        }
        return true;
    }

    private void select(float value) {
        normalized = absoluteMaxValue > 0
                ? (double) Math.max(0, Math.min(value, absoluteMaxValue)) / absoluteMaxValue : 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int thumb = Math.round(24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(thumb, heightMeasureSpec));
    }

    private float radius() {
        return Math.max(1, getHeight() / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float x = (float) (radius() + normalized * (getWidth() - 2 * radius()));
        paint.setStrokeWidth(radius() / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius(), y, getWidth() - radius(), y, paint);
        paint.setColor(Color.rgb(0xff, 0x40, 0x81));
        canvas.drawLine(radius(), y, x, y, paint);
        canvas.drawCircle(x, y, radius(), paint);
    }
}
