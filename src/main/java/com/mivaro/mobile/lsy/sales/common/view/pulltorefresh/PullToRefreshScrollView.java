/*
 * Adapts a ScrollView to the pull-to-refresh base class for vertical pulls. The base class obtains
 * the scrollable view from createRefreshableView. It then asks isReadyForPullStart and
 * isReadyForPullEnd whether a pull may begin at the top or the bottom. On API 9 and later, the
 * view is an inner subclass that passes each overscroll to OverscrollHelper, together with this
 * wrapper and its scroll range.
 */
package com.mivaro.mobile.lsy.sales.common.view.pulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.mivaro.mobile.lsy.sales.R;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshScrollView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    public ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView;
        // The overScrollBy hook exists only from API 9, so older versions get a plain ScrollView
        // without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            scrollView = new InternalScrollViewSDK9(context, attrs);
        } else {
            scrollView = new ScrollView(context, attrs);
        }

        // A fixed id lets Android save and restore the inner view's state, such as its scroll
        // position.
        scrollView.setId(R.id.scrollview);
        return scrollView;
    }

    @Override
    public boolean isReadyForPullStart() {
        // A pull from the top is allowed only at scroll offset zero.
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    public boolean isReadyForPullEnd() {
        View scrollViewChild = mRefreshableView.getChildAt(0);
        if (null != scrollViewChild) {
            // Ready when the offset reaches the child's height minus this wrapper's height. For
            // example, a 2000-pixel child in an 800-pixel wrapper is ready at scrollY 1200. With
            // no child, it is never ready.
            return mRefreshableView.getScrollY() >= (scrollViewChild.getHeight() - getHeight());
        }
        return false;
    }

    @TargetApi(9)
    final class InternalScrollViewSDK9 extends ScrollView {

        public InternalScrollViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

            // The ScrollView's own result is returned unchanged; the helper call runs afterwards
            // and does not alter it.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                    scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

            // Does all of the hard work...
            OverscrollHelper.overScrollBy(PullToRefreshScrollView.this, deltaX, scrollX, deltaY, scrollY,
                    getScrollRange(), isTouchEvent);

            return returnValue;
        }

        /**
         * How far the first child can scroll beyond the visible area
         */
        private int getScrollRange() {
            // Child height minus the inner padded height, floored at 0. For example, a 1500 child
            // in a 1000 view with 20 padding at top and bottom gives 1500 - 960 = 540.
            int scrollRange = 0;
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                scrollRange = Math.max(0, child.getHeight()
                        - (getHeight() - getPaddingBottom() - getPaddingTop()));
            }
            return scrollRange;
        }
    }
}
