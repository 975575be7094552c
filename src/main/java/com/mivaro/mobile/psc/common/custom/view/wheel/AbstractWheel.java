/*
 * A base view for wheel pickers: subclasses supply the axis-specific geometry through the abstract
 * size and position methods and build the item layout. This class handles touch routing, tap
 * selection, size caching and saving the current index. Every touch goes to the WheelScroller
 * after local handling, and a release with no scroll in progress becomes an item offset from the
 * centre. That offset is reported to the scroll listeners as a target index and is not applied
 * here. rebuildItems returns child views to the recycler, either by clearing everything or by
 * recycling the laid-out items.
 */
package com.mivaro.mobile.psc.common.custom.view.wheel;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.psc.common.custom.view.wheel.adapter.ItemCounter;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽象滚轮选择器控件
 */
public abstract class AbstractWheel extends View {

	private static int sInvalidIndex = -1;

	/** 是否循环显示 */
	protected boolean cyclic;
	
	/** 是否正在滚动 */
	protected boolean isScrolling;

	/** 当前滚轮的索引值 */
	protected int currentItem;
	/** 滚轮滚动值 */
	protected int scrollingOffset;

	/** Cache fields */
	protected int lastWidth;
	/**
	 * Size from the last changed layout; onLayout compares against it to decide whether
	 * setLayoutSize is needed.
	 */
	protected int lastHeight;

	/** 滚轮内容滚动管理器 */
	protected WheelScroller scroller;

	/** Wheel 布局 */
	protected LinearLayout itemsLayout;

	/** Item view 回收器 */
	private ViewRecycler recycler;
    /**
     * Adapter position of the first child in itemsLayout; the recycler maps child i to
     * firstItemIndex + i.
     */
    protected int firstItemIndex;
    protected ItemCounter viewAdapter;

    /** Wheel滚轮事件 */
    private List<OnWheelScrollListener2> scrollListeners = new ArrayList<OnWheelScrollListener2>();

	protected AbstractWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		// Only the current index is saved; the items are rebuilt on restore.
		SavedState ss = new SavedState(superState);
		ss.currentItem = getCurrentItem();
		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {

		// Foreign state, such as state saved by another class, is passed straight to super.
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		currentItem = ss.currentItem;

		// The rebuild is posted on the view's message queue to run 100 ms later, not run at once.
		postDelayed(new Runnable() {

			@Override
			public void run() {
				rebuildItems(false);
			}

		}, 100);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Nothing happens when the bounds did not change; buildLayout runs on every changed
		// layout, but setLayoutSize only when the size differs from the cached one.
		if (changed) {
			int curWidth = r - l;
			int curHeight = b - t;

            buildLayout();

			if (lastWidth != curWidth || lastHeight != curHeight) {
				setLayoutSize(getMeasuredWidth(), getMeasuredHeight());
			}

			lastWidth = curWidth;
			lastHeight = curHeight;
		}
	}

	/**
	 * 重建 Wheel
	 * 
	 * @param iterateCache
	 */
	public void rebuildItems(boolean iterateCache) {
		// true discards all caches, removes every child and resets the scroll offset; false keeps
		// the caches and recycles the current children.
		if (iterateCache) {
			recycler.clearAll();

			if (null != itemsLayout) {
				itemsLayout.removeAllViews();
			}

			scrollingOffset = 0;
		} else if (itemsLayout != null) {
			// cache all items
			recycler.recycleItems(itemsLayout, firstItemIndex, new ItemRange());
		}

        // An empty ItemRange (first 0, count 0, so last is -1) contains no index, so the false
        // branch recycles and removes every child before this redraw.
        invalidate();
	}

	/**
	 * 返回ViewAdapter对象
	 * 
	 * @return ViewAdapter对象
	 */
	public ItemCounter getViewAdapter() {
		return viewAdapter;
	}

	/**
	 * 返回当前索引值
	 * 
	 * @return 选择项的索引
	 */
	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 是否循环显示
	 * 
	 * @return true 循环显示，false不循环显示
	 */
	public boolean isCyclic() {
		return cyclic;
	}

    /**
     * Listeners are called in the order they were added, each with the same target index.
     */
    protected void notifyScrollListeners(int index) {
        for (OnWheelScrollListener2 listener : scrollListeners) {
            listener.onScrolled(this, index);
        }
    }

	/**
	 * 判断值是否为表格物理值
	 * 
	 * @param index
	 *            the item index
	 * @return true if item index is not out of bounds or the wheel is cyclic
	 */
	protected boolean isItemValid(int index) {
		// Returns false when there is no adapter or no items; a cyclic wheel accepts any index,
		// others need 0 <= index < count, so with 5 items index 5 fails unless the wheel is
		// cyclic.
		return viewAdapter != null && viewAdapter.getItemCount() > 0
				&& (cyclic || (index >= 0 && index < viewAdapter.getItemCount()));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are consumed but ignored while the view is disabled or before an adapter is set.
		if (!isEnabled() || getViewAdapter() == null) {
			return true;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// A release with no scroll in progress is treated as a tap on an item, measured from
			// the centre.
			if (!isScrolling) {
                int size = getViewSize();
                float position = getTouchPosition(event);
                size /= 2;

                // The offset from centre is pushed away from zero by half an item before the
                // truncating division, so it rounds to the nearest item. Example: view 300, item
                // 50 and a tap at 240 give 90 + 25 = 115, and 115 / 50 = 2; a tap at 160 gives 35
                // / 50 = 0.
                int delta = (int) position - size;
                if (delta > 0) {
                    delta += getItemSize() / 2;
                } else {
                    delta -= getItemSize() / 2;
                }

                int itemPos = delta / getItemSize();
                // A zero step or an invalid target sends nothing; currentItem itself is not
                // changed here.
                if (itemPos != 0 && isItemValid(currentItem + itemPos)) {
                    notifyScrollListeners(currentItem + itemPos);
                }
			}
			break;

		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Keep the parent (e.g. a ScrollView) from intercepting the touch events
			if (getParent() != null) {
				// Stops a scrolling parent from taking over the gesture once the wheel is pressed.
				getParent().requestDisallowInterceptTouchEvent(true);
			}

			break;
		}

		// Every event, the tap release included, still goes to the scroller, and its result is
		// returned.
		return scroller.handleTouch(event);
	}

    /**
     * Subclasses define the axis: getTouchPosition and getViewSize must measure along the same
     * axis, and getItemSize must not return 0, because the tap math divides by it.
     */
    protected abstract void buildLayout();
    protected abstract int getViewSize();
    protected abstract float getTouchPosition(MotionEvent event);
    protected abstract void setLayoutSize(int currentWidth, int currentHeight);
    protected abstract int getItemSize();

    /**
     * Class for items state save/restore
     */
    static class SavedState extends BaseSavedState {
        int currentItem;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Fields must be read in the order writeToParcel writes them: superclass state first, then
         * currentItem.
         */
        private SavedState(Parcel in) {
            super(in);
            currentItem = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(currentItem);
        }

        /** Required field that makes Parcelables from a Parcel */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

}
