package com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items: the current item in the middle between two lines, with its neighbours above
 * and below. Dragging up or down by an item's height moves to the next or previous item, and the
 * change listeners hear of each move.
 */
public class WlWheelView extends LinearLayout {
    private static final int VISIBLE_ITEMS = 5;
    private static final int ITEM_HEIGHT_DP = 36;
    private final List<OnWheelChangedListener2> changingListeners = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private WheelAdapter adapter;
    private int currentItem;
    private float lastY;
    private float dragged;

    public WlWheelView(Context context) {
        super(context);
        init();
    }

    public WlWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    private int itemHeight() {
        return (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelAdapter viewAdapter) {
        adapter = viewAdapter;
        currentItem = 0;
        rebuild();
    }

    public WheelAdapter getViewAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to index (kept within the items) and tells the listeners when it changed. */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        int item = Math.max(0, Math.min(count - 1, index));
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            rebuild();
            for (OnWheelChangedListener2 listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, item);
            }
        } else {
            rebuild();
        }
    }

    public void addChangingListener(OnWheelChangedListener2 listener) {
        changingListeners.add(listener);
    }

    private void rebuild() {
        removeAllViews();
        int half = VISIBLE_ITEMS / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View item = adapter == null ? null : adapter.getItem(i, null, this);
            if (item == null) {
                item = new View(getContext());
            } else if (i != currentItem) {
                item.setAlpha(0.4f);
            }
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += lastY - event.getY();
                lastY = event.getY();
                int steps = (int) (dragged / itemHeight());
                if (steps != 0) {
                    dragged -= steps * itemHeight();
                    setCurrentItem(currentItem + steps);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = (VISIBLE_ITEMS / 2) * itemHeight();
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight(), getWidth(), top + itemHeight(), linePaint);
    }
}
