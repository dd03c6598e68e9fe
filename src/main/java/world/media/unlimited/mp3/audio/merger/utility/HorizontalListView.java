/*
 * Keeps one child view per adapter item and places them left to right in onLayout, shifted left by
 * offsetX. Drags change offsetX and request a new layout, which clamps it to the row's ends. A tap
 * is matched to the child under its x position. Any adapter change rebuilds all children through
 * refill, reusing old views by index. Every touch goes to the gesture detector, so the children
 * themselves never receive touch events.
 */
package world.media.unlimited.mp3.audio.merger.utility;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * The other-apps row of the main screen. An AdapterView that lays its adapter's items side by side,
 * scrolls them sideways with a drag and reports a tap on an item to the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    public ListAdapter adapter;
    /** How far the row is scrolled, in pixels from its left end. */
    public int offsetX = 0;

    /**
     * Registered on whichever adapter is current, so any data change from it rebuilds the row.
     */
    public final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refill();
        }

        @Override
        public void onInvalidated() {
            refill();
        }
    };

    public final GestureDetector gestureDetector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is what lets the detector go on to report scrolls and
                // taps for the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, so the offset grows and the
                // items move left with the finger. onLayout clamps any overshoot.
                offsetX += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Children are added in adapter order, so child index i is also adapter position
                // i.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // The tap's x is in this view's coordinates, the same frame as the child's
                    // left and right, which already include the scroll shift.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        // The old adapter is unregistered first, so its later changes no longer rebuild this row.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // A new adapter always starts scrolled to its left end.
        offsetX = 0;
        refill();
    }

    /** Asks the adapter for every item again, handing back the views it made before. */
    public void refill() {
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // The old view at the same index is offered for reuse. With more items than before,
            // the extra positions get null and the adapter builds them new.
            View child = adapter.getView(i, i < old.length ? old[i] : null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // Items without their own params wrap their width and fill the row's height.
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            // Added without triggering layout for each child; the single requestLayout below
            // covers them all.
            addViewInLayout(child, i, params, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The result decides whether the row keeps receiving the rest of the gesture; onDown
        // always returns true, so it does.
        return gestureDetector.onTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children may be at most the row's height, unless the parent leaves height open.
        int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? heightMeasureSpec
                : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
        int tallest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Width is unspecified, so each child takes its natural width however long the row is.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            tallest = Math.max(tallest, child.getMeasuredHeight());
        }
        // An exact height is used as given; otherwise the row is as tall as its tallest child plus
        // vertical padding.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : tallest + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int total = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            total += getChildAt(i).getMeasuredWidth();
        }
        // The row scrolls no further than its ends.
        offsetX = Math.max(0, Math.min(offsetX, total - (right - left)));
        int x = getPaddingLeft() - offsetX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // All children are top-aligned at the top padding, each with its measured size.
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }
}
