/*
 * Shows a vertical column of mVisibleItems adapter views centred on the current item, rebuilt from
 * scratch whenever the adapter, its data, the visible count or the current item changes. Touch
 * moves add up to a drag offset, and each full item height of offset moves the current item a step
 * through setCurrentItem, which clamps the index and tells the changing listeners. The first move
 * that shifts the finger starts a scroll for the scrolling listeners, and the release ends it. A
 * release with no drag maps the touched row to an item for the clicking listeners.
 */
package com.mivaro.mobile.components.view.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: a column of the adapter's items, the current one in the middle of the visible
 * ones. A vertical drag turns the wheel item by item; releasing settles it on an item. Listeners
 * hear of each change of the current item and of the start and end of a drag; a tap without a drag
 * reports the tapped item.
 */
public class WheelView extends LinearLayout {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelViewAdapter mAdapter;
    private int mCurrentItem;
    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;
    private float mLastY;
    /**
     * Finger travel since the last item step, in pixels, positive downwards; each step removes
     * whole item heights, leaving less than one height.
     */
    private float mDragOffset;
    private boolean mDragging;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> mClickingListeners = new ArrayList<OnWheelClickedListener>();
    /**
     * Both a data change and an invalidation rebuild the views, which also clamps the current item
     * to the new count.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            rebuildItems();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setVisibleItems(int count) {
        // Allows no fewer than one place. With an even count the current item sits just below the
        // middle, e.g. 4 places show current-2 to current+1.
        mVisibleItems = Math.max(1, count);
        rebuildItems();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // Unregistering from the old adapter stops its later notifications from rebuilding this
        // wheel.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        rebuildItems();
    }

    public WheelViewAdapter getViewAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Makes the item current (within the adapter's range) and tells the changing listeners.
     */
    public void setCurrentItem(int index) {
        if (mAdapter == null || mAdapter.getItemsCount() == 0) {
            return;
        }
        // Clamps the index, e.g. 12 with 10 items becomes 9. An unchanged result only rebuilds,
        // with no listener call.
        int item = Math.max(0, Math.min(mAdapter.getItemsCount() - 1, index));
        if (item == mCurrentItem) {
            rebuildItems();
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = item;
        rebuildItems();
        // Listeners run after the rebuild, so they see the new item in place.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(mChangingListeners)) {
            listener.onChanged(this, old, item);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    /**
     * Shows the visible items around the current one; places past the ends get the empty item.
     */
    private void rebuildItems() {
        // The current children are handed back to the adapter by position as convertView.
        List<View> old = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        // With zero items the min gives -1 and the max lifts it to 0, so every place gets the
        // empty item.
        mCurrentItem = Math.max(0, Math.min(mAdapter.getItemsCount() - 1, mCurrentItem));
        int first = mCurrentItem - mVisibleItems / 2;
        for (int i = 0; i < mVisibleItems; i++) {
            int index = first + i;
            View recycled = i < old.size() ? old.get(i) : null;
            View item = index >= 0 && index < mAdapter.getItemsCount()
                    ? mAdapter.getItem(index, recycled, this) : mAdapter.getEmptyItem(recycled, this);
            if (item != null) {
                // A returned view may still have a parent, so it is detached before it is added.
                if (item.getParent() instanceof ViewGroup) {
                    ((ViewGroup) item.getParent()).removeView(item);
                }
                // A height of 0 with weight 1 shares the height equally, which itemHeight relies
                // on.
                addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            }
        }
    }

    private int itemHeight() {
        // Integer height per child. It is 0 before layout or with no children, which turns off
        // item steps and taps.
        return getChildCount() == 0 ? 0 : getHeight() / getChildCount();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mAdapter == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mDragOffset = 0;
                return true;
            case MotionEvent.ACTION_MOVE: {
                mDragOffset += event.getY() - mLastY;
                mLastY = event.getY();
                if (!mDragging && Math.abs(mDragOffset) > 0) {
                    mDragging = true;
                    for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(mScrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                int height = itemHeight();
                if (height > 0 && Math.abs(mDragOffset) >= height) {
                    // Truncates toward zero: with height 40, offset 95 gives 2 steps leaving 15,
                    // and -50 gives -1 step leaving -10. Dragging down lowers the current item.
                    int steps = (int) (mDragOffset / height);
                    mDragOffset -= steps * height;
                    setCurrentItem(mCurrentItem - steps);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(mScrollingListeners)) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && itemHeight() > 0) {
                    // Row under the finger, counted from the top place: 5 places, current 7,
                    // height 40 and y 130 give row 3 and item 8.
                    int index = mCurrentItem - mVisibleItems / 2 + (int) (event.getY() / itemHeight());
                    if (index >= 0 && index < mAdapter.getItemsCount()) {
                        for (OnWheelClickedListener listener : new ArrayList<OnWheelClickedListener>(mClickingListeners)) {
                            listener.onItemClicked(this, index);
                        }
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
