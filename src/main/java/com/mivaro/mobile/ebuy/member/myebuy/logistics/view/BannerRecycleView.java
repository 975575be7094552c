/*
 * A RecyclerView that advances itself one item at a time on a timer, using a layout manager whose
 * smooth scroll runs at a fixed time per inch. refreshItemCount starts the timer, and the
 * window-visibility callback also calls it. The timer runs only while the view is attached, its
 * window is visible and no settle is under way, and detaching cancels the pending callback. While
 * a scroll is settling, touch events are swallowed.
 */
package com.mivaro.mobile.ebuy.member.myebuy.logistics.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

/**
 * 广告条recycleView
 *
 */
public class BannerRecycleView extends RecyclerView {
    private static final int DELAY_TIME = 6000;
    private Runnable autoScrollRunnable;
    /**
     * This is the next adapter position to scroll to. It starts at 2 and only grows, by one on
     * each timer tick.
     */
    private volatile int currentPosition;
    private boolean attached;
    private boolean userTouching;
    private int itemCount;

    private boolean scrollEnabled = false;
    /**
     * 父Activity是否处于live状态
     *
     */
    private boolean visible;

    public BannerRecycleView(Context context) {
        super(context);
        init();
    }

    public BannerRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        stopAutoScroll();
    }

    private void init() {
        currentPosition = 2;
        autoScrollRunnable = new Runnable() {
            public void run() {
                autoScroll();
            }
        };
        this.setLayoutManager(new BannerLayoutManager(getContext()));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_SETTLING) {
            // userTouching is set only in the settling state. Dragging and idle both clear it,
            // which restores touch dispatch and allows auto-scroll to be scheduled.
            userTouching = true;
        } else {
            userTouching = false;
        }
    }

    private synchronized void autoScroll() {
        // Scrolls to the current index, then increments it, and re-posts itself without checking
        // canAutoScroll again, so only stopAutoScroll removes the pending callback.
        smoothScrollToPosition(currentPosition++);
        postDelayed(autoScrollRunnable, 6000);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == VISIBLE;
        // Becoming visible re-runs the schedule check. Becoming invisible makes canAutoScroll
        // false, so the same check cancels the timer when there are enough items.
        refreshItemCount();
    }

    private void scheduleAutoScroll() {
        if (canAutoScroll()) {
            postDelayed(autoScrollRunnable, DELAY_TIME);
        } else {
            stopAutoScroll();
        }
    }

    private void stopAutoScroll() {
        removeCallbacks(autoScrollRunnable);
        userTouching  = false;
    }

    /**
     * 已附加到窗口、未在惯性滚动中且窗口可见时才可自动滚动
     */
    private boolean canAutoScroll() {
        return attached && !userTouching && visible;
    }

    public void refreshItemCount() {
        // With no adapter or more than two items the schedule check runs, and with one or two
        // items nothing is scheduled or cancelled. The count is also cached in itemCount.
        if (getAdapter() == null || (itemCount = getAdapter().getItemCount()) > 2) {
            scheduleAutoScroll();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes the event, so children get no touches while a scroll is
        // settling.
        if (userTouching) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    class BannerLayoutManager extends LinearLayoutManager {
        public BannerLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()){
                private static final float MILLISECONDS_PER_INCH = 350f;

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // 参数displayMetrics.densityDpi：每英寸的像素。
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                }

                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    // Delegating to the layout manager gives the scroller the direction toward the
                    // target position.
                    return BannerLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }

            };
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }
    }
}
