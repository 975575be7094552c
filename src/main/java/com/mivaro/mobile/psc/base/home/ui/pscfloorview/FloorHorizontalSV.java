/*
 * A horizontal scroll view that never over-scrolls and tells a listener when a leftward swipe ends
 * with the last item of its content row fully in view. onLayout records that last item,
 * onTouchEvent tracks the swipe, and isMoveViewVisible checks the position when the finger is
 * released.
 */
package com.mivaro.mobile.psc.base.home.ui.pscfloorview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * 楼层静默效果支持Horizont ScrollView
 */
public class FloorHorizontalSV extends HorizontalScrollView {

    private float downX = 0f;

    private float moveX;

    private View lastChildView;

    private boolean isMoving = false;

    private OnMoveVisibleListener moveListener;


    /**
     * 构造方法
     */
    public FloorHorizontalSV(Context context) {
        super(context);
    }

    public FloorHorizontalSV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloorHorizontalSV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The view expects its only child to be a LinearLayout. The last item is recorded only
        // when that row has two or more children; otherwise the earlier value is kept.
        LinearLayout contentLayout = (LinearLayout) getChildAt(0);
        int childCount = contentLayout.getChildCount();
        if (childCount > 1) {
            lastChildView = contentLayout.getChildAt(childCount - 1);
        }
    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        // Whatever mode is requested, over-scroll is always turned off.
        super.setOverScrollMode(OVER_SCROLL_NEVER);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                moveX = downX;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isMoving = false;
                boolean moveViewVisible = isMoveViewVisible();
                // A finger moving left makes moveX smaller than downX. A tap with no move leaves
                // them equal, so it never counts as leftward.
                boolean moveToLeft = moveX < downX;
                SuningLog.e(this, "moveViewVisible: " + moveViewVisible + " moveToLeft: " + moveToLeft);
                if (moveViewVisible && moveToLeft && moveListener != null) {
                    moveListener.onMoveVisible();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getX();
                if (!isMoving) {
                    // The start point is reset at the first move event, so direction is measured
                    // from that point to the last move.
                    downX = moveX;
                    isMoving = true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isMoveViewVisible() {
        // True when the last item's right edge is inside the viewport. Example: with scrollX 300,
        // width 720 and an item of width 200 at x 800, 300 + 720 - 200 gives 820, which is at
        // least 800, so the item counts as visible.
        return lastChildView != null
                && getScrollX() + getWidth() - lastChildView.getWidth() >= lastChildView.getX();
    }

    public interface OnMoveVisibleListener {
        void onMoveVisible();
    }

    public void setOnMoveListener(OnMoveVisibleListener listener) {
        this.moveListener = listener;
    }
}
