/*
 * RecyclerView that advances a banner on its own: a posted Runnable smooth-scrolls to an
 * ever-increasing position every six seconds, and SmoothLayoutManager sets the speed of that
 * scroll. Window attachment, window visibility and the scroll state feed canAutoScroll, which
 * decides whether refreshAutoScroll and resumeAutoScroll post the task or cancel it. While a
 * scroll settles, touches are swallowed so the user cannot interrupt it.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance2.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

public class BannerRecycleView2 extends RecyclerView {
    private boolean autoScrollEnabled = false;
    private boolean dragging;
    private boolean attached;
    private boolean visible;
    private Runnable autoScrollTask;
    /**
     * Next position to scroll to; set to 2 in init and incremented after each auto-scroll step,
     * never reset.
     */
    private volatile int currentPosition;
    private int itemCount;

    public BannerRecycleView2(Context context) {
        super(context);
        init();
    }

    public BannerRecycleView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerRecycleView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
        pauseAutoScroll();
    }

    private void init() {
        currentPosition = 2;
        autoScrollTask = new Runnable() {
            @Override
            public void run() {
                scrollToNextItem();
            }
        };
        SmoothLayoutManager layoutManager = new SmoothLayoutManager(getContext());
        setLayoutManager(layoutManager);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Set while the list settles, which covers the automatic smooth scroll; cleared on idle or
        // when the user drags.
        if (state == RecyclerView.SCROLL_STATE_SETTLING) {
            dragging = true;
        } else {
            dragging = false;
        }
    }

    private synchronized void scrollToNextItem() {
        // Scrolls to the current position, then increments it: from 2 the first step targets 2 and
        // leaves 3. The task then reposts itself every 6000 ms until pauseAutoScroll removes it.
        smoothScrollToPosition(currentPosition++);
        postDelayed(autoScrollTask, 6000);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == View.VISIBLE;
        refreshAutoScroll();
    }

    private void resumeAutoScroll() {
        if (canAutoScroll()) {
            postDelayed(autoScrollTask, 6000);
        } else {
            pauseAutoScroll();
        }
    }

    private void pauseAutoScroll() {
        // Clearing dragging too lets a later resume pass canAutoScroll.
        removeCallbacks(autoScrollTask);
        dragging = false;
    }

    private boolean canAutoScroll() {
        return attached && !dragging && visible;
    }

    public void refreshAutoScroll() {
        // The assignment caches the count only when an adapter exists; scrolling starts with no
        // adapter or more than two items, so a two-item banner stays still.
        if (getAdapter() == null || (itemCount = getAdapter().getItemCount()) > 2) {
            resumeAutoScroll();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Consumes every touch while settling, so neither the list nor its children see it.
        if (dragging) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    class SmoothLayoutManager extends LinearLayoutManager {

        public SmoothLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller linearSmoothScroller =
                    new LinearSmoothScroller(recyclerView.getContext()) {
                        @Override
                        public PointF computeScrollVectorForPosition(int targetPosition) {
                            return SmoothLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                        }

                        @Override
                        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            // Milliseconds per pixel: at 480 dpi about 0.73, so 1080 pixels take
                            // roughly 790 ms.
                            return 350f / displayMetrics.densityDpi;
                        }
                    };
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }
    }
}
