// Stand-in for Crystal Range Seekbar 1.1.3's CrystalRangeSeekbar (real name, used from layouts; the fields the app
// writes are public here under the library's field names, as the app writes them where the library's setters would): a
// two-thumb bar over [absoluteMinValue, absoluteMaxValue]. apply() places the thumbs at minStartValue and
// maxStartValue, keeping them at least the gap apart, or exactly fixGap apart when fixGap > 0, and tells the range
// listener once its caller's code has run (posted to the view); a drag (touch, or moveThumbs) tells the range listener
// as the thumbs move and the final-value listener where they stop. As in the library, the thumbs keep their places as
// fractions of the bar until the next apply or drag. Values are reported as Long. It reads no XML attributes; under
// wrap_content it is as high as its thumb.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

public class CrystalRangeSeekbar extends View {
    public float minValue = 0;
    public float maxValue = 100;
    /** where apply() puts the left thumb */
    public float minStartValue = 0;
    /** where apply() puts the right thumb */
    public float maxStartValue = 100;
    /** the bar's lowest value */
    public float absoluteMinValue = 0;
    /** the bar's highest value */
    public float absoluteMaxValue = 100;
    public float absoluteMinStartValue = 0;
    public float absoluteMaxStartValue = 100;
    /** the least distance between the thumbs */
    public float gap = 0;
    /** a fixed distance between the thumbs; -1 for none */
    public float fixGap = -1;

    // thumb places as fractions of the bar, so the values follow the bar's range until the next apply or drag
    private double normalizedMin = 0;
    private double normalizedMax = 1;
    private boolean draggingMin;
    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void apply() {
        place(minStartValue, maxStartValue, true);
        post(this::tellRange);
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        changeListener = listener;
        if (listener != null) {
            listener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }

    public Number getSelectedMinValue() {
        return Math.round(valueOf(normalizedMin));
    }

    public Number getSelectedMaxValue() {
        return Math.round(valueOf(normalizedMax));
    }

    /** As a user's drag that lets the thumbs go at min and max: both listeners are told. */
    public void moveThumbs(float min, float max) {
        // moveThumbs exists only in this stub. keepMin is true only when min differs from the left
        // thumb's current value, so when the gap forces a change, the thumb that moved keeps its
        // place and the other gives way. For example, with gap 2 on 0..4 and thumbs at 0 and 4,
        // moveThumbs(1, 2) gives 1 and 3.
        select(min, max, min != valueOf(normalizedMin));
        release();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = valueAt(event.getX());
        float selectedMin = (float) valueOf(normalizedMin);
        float selectedMax = (float) valueOf(normalizedMax);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Any touch here moves the nearer thumb, the left one on a tie; the library drags
                // only when the touch lands on a thumb.
                draggingMin = Math.abs(value - selectedMin) <= Math.abs(value - selectedMax);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through: the nearer thumb jumps to the finger
            case MotionEvent.ACTION_MOVE:
                select(draggingMin ? value : selectedMin, draggingMin ? selectedMax : value, draggingMin);
                return true;
            case MotionEvent.ACTION_UP:
                select(draggingMin ? value : selectedMin, draggingMin ? selectedMax : value, draggingMin);
                release();
                return true;
            default:
                return true;
        }
    }

    private void select(float min, float max, boolean keepMin) {
        place(min, max, keepMin);
        tellRange();
    }

    private void place(float min, float max, boolean keepMin) {
        float low = absoluteMinValue;
        float high = Math.max(absoluteMinValue, absoluteMaxValue);
        min = Math.max(low, Math.min(min, high));
        max = Math.max(low, Math.min(max, high));
        float gap = fixGap > 0 ? Math.min(fixGap, high - low) : Math.max(0, Math.min(this.gap, high - low));
        if (fixGap > 0 || max - min < gap) {
            if (keepMin) {
                max = Math.min(min + gap, high);
                min = max - gap;
            } else {
                min = Math.max(max - gap, low);
                max = min + gap;
            }
        }
        normalizedMin = high > low ? (double) (min - low) / (high - low) : 0;
        normalizedMax = high > low ? (double) (max - low) / (high - low) : 0;
        invalidate();
    }

    private void tellRange() {
        if (changeListener != null) {
            changeListener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    private void release() {
        if (finalValueListener != null) {
            finalValueListener.finalValue(getSelectedMinValue(), getSelectedMaxValue());
        }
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

    private double valueOf(double normalized) {
        return absoluteMinValue + normalized * Math.max(0, absoluteMaxValue - absoluteMinValue);
    }

    private float valueAt(float x) {
        return (float) valueOf((x - radius()) / Math.max(1, getWidth() - 2 * radius()));
    }

    private float xOf(double normalized) {
        return (float) (radius() + normalized * (getWidth() - 2 * radius()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius() / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius(), y, getWidth() - radius(), y, paint);
        // Colours are fixed in this stub; the library takes the bar, range and thumb colours from
        // attributes or setters.
        paint.setColor(Color.rgb(0xff, 0x40, 0x81));
        canvas.drawLine(xOf(normalizedMin), y, xOf(normalizedMax), y, paint);
        canvas.drawCircle(xOf(normalizedMin), y, radius(), paint);
        canvas.drawCircle(xOf(normalizedMax), y, radius(), paint);
    }
}
