/*
 * Lays out an adapter's views in a single row and scrolls them by shifting their left edges. A
 * data change from the adapter sets dataChanged and requests a layout; onLayout then rebuilds
 * every child from the adapter, measures it and clamps scrollX. Each layout places the children
 * side by side starting at -scrollX. Drags move scrollX between 0 and maxScroll and request a new
 * layout, and a tap finds the child under its x and reports it as an item click.
 */
package com.mivaro.mobile.lsy.order.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list whose items stand side by side and scroll sideways; a tap on an item goes to the item
 * click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private int scrollX;
    /**
     * Starts true so the first layout builds the children even before any data change.
     */
    private boolean dataChanged = true;
    private final GestureDetector gestureDetector;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, so the row follows it, and the
                // result is clamped to the scroll range. Example: scrollX 100, distanceX 30 and
                // maxScroll 120 give 120.
                scrollX = Math.max(0, Math.min(scrollX + (int) distanceX, maxScroll()));
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Child bounds already include the scroll, so the tap's x is compared with
                    // them directly. The child index serves as the adapter position because the
                    // children are built one per adapter item, in order.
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
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter starts at the left edge and has its children rebuilt at the next layout.
        scrollX = 0;
        observer.onChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Only positions with a built child are taken. The child's left edge in row coordinates is
        // its current left plus scrollX, clamped to maxScroll.
        if (position >= 0 && position < getChildCount()) {
            scrollX = Math.min(getChildAt(position).getLeft() + scrollX, maxScroll());
            requestLayout();
        }
    }

    /**
     * How far the row can scroll: the children's total measured width minus the view's width,
     * never below zero. Example: three children 200 wide in a view 450 wide give 150.
     */
    private int maxScroll() {
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return Math.max(0, width - getWidth());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            removeAllViewsInLayout();
            return;
        }
        if (dataChanged) {
            dataChanged = false;
            removeAllViewsInLayout();
            for (int i = 0; i < adapter.getCount(); i++) {
                // No convertView is passed, so no old view is reused and every data change creates
                // all items afresh.
                View child = adapter.getView(i, null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
                // Each child is measured no wider than the view and no taller than this layout's
                // height, so a child wider than the view is cut to the view's width.
                child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.AT_MOST));
            }
            // After a rebuild the row may be shorter, so the old scroll is cut back. Example:
            // scrollX 300 with a new maxScroll of 100 gives 100.
            scrollX = Math.min(scrollX, maxScroll());
        }
        int x = -scrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child starts where the last one ended, with the first at -scrollX, and is
            // placed at the top at its own measured height.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event is fed to the detector so it sees the down, but downs and ups are left to
        // the children; only a move that the detector handled as a scroll takes the gesture over.
        return gestureDetector.onTouchEvent(ev) && ev.getAction() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Because onDown returns true, this view keeps the gesture, so the later moves and the up
        // reach the detector.
        return gestureDetector.onTouchEvent(event);
    }
}
