/*
 * Extends a ListView so that each touch phase, and a drag past the top or bottom edge, is first
 * offered to an OnScrollOverListener. When the listener consumes an event, the list's own
 * scrolling is skipped. Finger movement is tracked in raw screen Y between consecutive events.
 * Each event is also passed to the WrapView child under the touch point, and the previous WrapView
 * is reset when the finger moves onto a different one. mTopPosition and mBottomPosition widen the
 * zones that count as top and bottom.
 */
package com.mivaro.mobile.epa.kits.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * 滑动到底部/顶部时，把继续滑动的事件交给监听者处理
 */

public class ScrollOverListView extends ListView {

    private static final String TAG = "ScrollOverListView";
    /**
     * Gates only the log line in pointToView.
     */
    private static final boolean DEBUG = true;

    // 是否下拉
    public boolean isPull = false;

    /**
     * Number of adapter items at the end that are left out when deciding that the bottom is
     * reached.
     */
    private int mBottomPosition;
    /**
     * First-visible position at or below which the top counts as reached.
     */
    private int mTopPosition;

    /**
     * Reused for every hit test and created on first use, so touch handling does not allocate each
     * time.
     */
    private Rect mTouchFrame;

    /**
     * Raw Y of the previous event, so delta is per event, not measured from the down event.
     */
    private int mLastY;

    //当前接收触摸事件的item
    private WrapView mFocusedItemView;

    /**
     * This default consumes nothing, so the list behaves like a plain ListView until a listener is
     * set.
     */
    private OnScrollOverListener mOnScrollOverListener = new OnScrollOverListener() {
        public boolean onListViewTopAndPullDown(MotionEvent ev, int delta) {
            return false;
        }

        public boolean onListViewBottomAndPullUp(MotionEvent ev, int delta) {
            return false;
        }

        public boolean onMotionDown(MotionEvent ev) {
            return false;
        }

        public boolean onMotionMove(MotionEvent ev, int delta) {
            return false;
        }

        public boolean onMotionUp(MotionEvent ev) {
            return false;
        }
    };

    /**
     * 获取坐标所在的可见子View
     *
     * @param x
     * @param y
     * @return
     */
    private View pointToView(int x, int y) {
        Rect rect = mTouchFrame;

        if (rect == null) {
            mTouchFrame = new Rect();
            rect = mTouchFrame;
        }

        View view = null;
        //从最后一个子View开始查找
        for (int i = getChildCount() - 1; i >= 0; i--) {
            view = getChildAt(i);


            if (view.getVisibility() == VISIBLE) {
                //获取子视图相对于父视图的区域
                view.getHitRect(rect);
                //矩形空间是否包含该坐标
                if (rect.contains(x, y)) {
                    if (DEBUG) {
                        LogUtils.d("", "ScrollOverListView i=" + i);
                    }
                    return view;
                }
            }
        }

        //没有找到的情况下，这里return为空
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                LogUtils.d(TAG, "onInterceptTouchEvent Action down");
            // A down event that a child handles may never reach onTouchEvent, so it is recorded
            // here to keep the first move's delta from using a stale value.
            mLastY = (int) ev.getRawY();
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Raw screen Y stays consistent while the list's own content moves.
        int y = (int) ev.getRawY();

        LogUtils.d("-----onTouchEvent-----" + action);

        boolean isConsumed = false;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.d("onTouchEvent action down action" + action);
                LogUtils.d(TAG, "action down");
                mLastY = y;
                // If true, super.onTouchEvent is skipped for this down event.
                isConsumed = mOnScrollOverListener.onMotionDown(ev);
                break;

            case MotionEvent.ACTION_MOVE:
                LogUtils.d(TAG, "action move");

                //当前界面可见项的个数
                int itemCount = getChildCount();
                if (itemCount == 0) {
                    break;
                }

                //相对于数据记录的总数，减去底部预留的部分
                int bottomPosition = getAdapter().getCount() - mBottomPosition;

                //每次移动的距离
                int delta = y - mLastY;

                LogUtils.d(TAG, "lastY=" + mLastY + " y=" + y);

                int paddingTop = getListPaddingTop();
                //距离顶部的高度
                int top = getChildAt(0).getTop();

                int paddingBottom = getPaddingBottom();
                //到底部子View的Bottom
                int bottom = getChildAt(itemCount - 1).getBottom();
                //总高度减去底部padding
                int limit = getHeight() - paddingBottom;

                //第一个可见项的位置
                int index = getFirstVisiblePosition();

                // If the listener consumes the move, neither edge callback is asked.
                isConsumed = mOnScrollOverListener.onMotionMove(ev, delta);

                if (!isConsumed) {

                    //到达顶部
                    if (index <= mTopPosition && top >= paddingTop && delta > 0) {
                        LogUtils.d(TAG, "action move pull down");
                        isConsumed = mOnScrollOverListener.onListViewTopAndPullDown(ev, delta);
                        if (isConsumed) {
                            break;
                        }
                    }

                    //到达底部
                    if (index + itemCount >= bottomPosition && bottom <= limit && delta < 0) {
                        LogUtils.d(TAG, "action move pull up");
                        isConsumed = mOnScrollOverListener.onListViewBottomAndPullUp(ev, delta);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                LogUtils.d(TAG, "action move pull up");
                // Cancel is reported like up, so the listener can finish its gesture either way.
                isConsumed = mOnScrollOverListener.onMotionUp(ev);
                break;
            }
        }

        //把事件传递给触点下的item
        View pointToView = pointToView((int) ev.getX(), (int) ev.getY());

        if (pointToView instanceof WrapView) {
            // A touch over a child that is not a WrapView, or over no child, leaves
            // mFocusedItemView unchanged and sends it nothing.
            if (mFocusedItemView != null && mFocusedItemView != pointToView) {
                //上一个View复原
                mFocusedItemView.resetSlide();
                LogUtils.e(TAG, mFocusedItemView + "resetSlide");
            }

            mFocusedItemView = (WrapView) pointToView;

            LogUtils.e(TAG, "mFocusedItemView =" + mFocusedItemView);
            if (mFocusedItemView != null) {
                mFocusedItemView.onRequireTouchEvent(ev);
            }
        }


        // Updated after every action, so the next move's delta is counted from this event.
        mLastY = y;

        if (isConsumed) {
            return true;
        }

        return super.onTouchEvent(ev);
    }

    public void setBottomPosition(int position) {
        // Zero is accepted; only negative values throw.
        if (position < 0) {
            throw new IllegalArgumentException("Bottom position must > 0");
        }
        mBottomPosition = position;
    }

    public void setOnScrollOverListener(OnScrollOverListener onScrollOverListener) {
        mOnScrollOverListener = onScrollOverListener;
    }

    public void setTopPosition(int position) {
        if (position < 0) {
            throw new IllegalArgumentException("Top position must > 0");
        }
        mTopPosition = position;
    }

	private void init() {
		// With both set to 0, top means the first item is visible and bottom means the last item
		// is visible.
		mTopPosition = 0;
		mBottomPosition = 0;
	}

	public ScrollOverListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ScrollOverListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ScrollOverListView(Context context) {
		super(context);
		init();
	}

    public interface OnScrollOverListener {
        /**
         * ListView top,then user pull down list view
         *
         * @param ev
         * @param delta
         * @return return true means you won't pull down
         */
        public boolean onListViewTopAndPullDown(MotionEvent ev, int delta);

        /**
         * ListView bottom,then user pull up list view
         *
         * @param ev
         * @param delta
         * @return return true means don't pull up
         */
        public boolean onListViewBottomAndPullUp(MotionEvent ev, int delta);

        /**
         * return true stand for list view don't handle the motion down
         *
         * @param ev
         * @return
         */
        public boolean onMotionDown(MotionEvent ev);

        /**
         * return true stand for list view don't handle the motion move
         *
         * @param ev
         * @param delta
         * @return
         */
        public boolean onMotionMove(MotionEvent ev, int delta);

        /**
         * return true stand for list view don't handle the up motion
         *
         * @param ev
         * @return
         */
        public boolean onMotionUp(MotionEvent ev);
    }
}
