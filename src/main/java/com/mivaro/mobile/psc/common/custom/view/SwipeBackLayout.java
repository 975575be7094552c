/*
 * Wraps an activity's content in a FrameLayout whose ViewDragHelper lets that content be dragged
 * right, starting from the left edge. attachToActivity must run first: it moves the decor view's
 * first child into this layout, records it as the only view that may be captured, and stores the
 * activity to finish. On release the content settles fully off screen or back to 0, and
 * computeScroll drives that settle frame by frame. Reaching the full width finishes the activity
 * with no transition.
 */
package com.mivaro.mobile.psc.common.custom.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a screen's content and closes the screen when the content is dragged from the left edge
 * past a third of its width; a shorter drag springs back.
 */
public class SwipeBackLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Captures only the content, and only when the pointer touched the left edge.
                // Before attachToActivity, content is null, so nothing is captured.
                return child == content && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the content between 0 and the layout width: with width 1080, -20 becomes 0
                // and 1200 becomes 1080.
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A non-zero range lets the helper treat horizontal motion as a drag, so it can
                // intercept it over clickable children.
                return getWidth();
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // Velocity is ignored. With width 1080 the threshold is 360: release at 400
                // settles at 1080 (close), release at 300 settles at 0.
                int left = child.getLeft() > getWidth() / 3 ? getWidth() : 0;
                dragHelper.settleCapturedViewAt(left, 0);
                invalidate();
            }

            @Override
            public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                // The isFinishing check keeps finish to one call, even though the position can be
                // reported again at full width.
                if (left >= getWidth() && activity != null && !activity.isFinishing()) {
                    activity.finish();
                    // No exit animation, because the content has already slid off screen.
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /** Puts this layout between the activity's window and its content. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // The child is detached first because a view can have only one parent.
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            // Asks for another frame so computeScroll runs again until the settle completes.
            invalidate();
        }
    }
}
