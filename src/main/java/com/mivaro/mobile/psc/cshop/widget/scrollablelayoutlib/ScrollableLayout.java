package com.mivaro.mobile.psc.cshop.widget.scrollablelayoutlib;

import android.app.Fragment;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header that scrolls away before the page below it
 * scrolls: an upward drag first moves the layout until the header is gone, and a downward drag
 * brings it back once the current page (ScrollHelper) is at its top. The page below gets the
 * layout's full height, less the bottom view (a menu bar over the layout's bottom) while that
 * shows. A bar laid over the layout's top takes its top padding: the header, given a negative top
 * margin, starts under the bar, and is gone once the page below reaches the padding.
 */
public class ScrollableLayout extends LinearLayout {

    public interface OnScrollListener {
        /** headerGone: the header is scrolled away; maxY: the scroll at which that happens. */
        void onScroll(boolean headerGone, int scrollY, int maxY);
    }

    private final ScrollHelper helper = new ScrollHelper();
    private final int touchSlop;
    private OnScrollListener scrollListener;
    private View bottomView;
    private Fragment currentFragment;
    private float lastY;
    private boolean dragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
        requestLayout();
    }

    /** The page now shown; while its view is not made yet, it counts as at its top. */
    public void setCurrentFragment(Fragment fragment) {
        this.currentFragment = fragment;
    }

    private int getMaxY() {
        if (getChildCount() == 0) {
            return 0;
        }
        View header = getChildAt(0);
        MarginLayoutParams params = (MarginLayoutParams) header.getLayoutParams();
        return Math.max(0, params.topMargin + header.getMeasuredHeight() + params.bottomMargin);
    }

    private boolean isPageAtTop() {
        return currentFragment == null || currentFragment.getView() == null || helper.isTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View header = getChildAt(0);
        measureChild(header, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int bottom = bottomView != null && bottomView.getVisibility() == VISIBLE ? bottomView.getMeasuredHeight() : 0;
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height + getMaxY() - bottom, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                if (Math.abs(dy) > touchSlop
                        && ((dy < 0 && getScrollY() < getMaxY()) || (dy > 0 && getScrollY() > 0 && isPageAtTop()))) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollBy(0, (int) (lastY - ev.getY()));
            lastY = ev.getY();
        } else if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            dragging = false;
        }
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        int maxY = getMaxY();
        int clamped = Math.max(0, Math.min(y, maxY));
        super.scrollTo(x, clamped);
        if (scrollListener != null) {
            scrollListener.onScroll(clamped >= maxY, clamped, maxY);
        }
    }
}
