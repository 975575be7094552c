/*
 * Vertical pull-to-refresh built on PullToRefreshBase, with a ScrollView as the refreshable view.
 * The base class creates that view through createRefreshableView and asks isReadyForRefresh and
 * isReadyForLoad whether a pull from the top or the bottom may start. On API 9 and up, the
 * ScrollView is an OverScrollScrollView. It passes each over-scroll, along with its scrollable
 * range and the outer view, to OverScrollHelper.
 */
package com.mivaro.mobile.psc.common.custom.view.pulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.psc.R;

public class PullToRefreshScrollView extends
        PullToRefreshBase {
    /**
     * Checked at the top of each overridable method here; when PatchProxy reports a call as
     * supported, its result replaces the method body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshScrollView(Context context, Mode mode,
                                   AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    @Override
    public final Orientation getPullOrientation() {
        return Orientation.VERTICAL;
    }

    @Override
    public ScrollView createRefreshableView(Context context,
                                            AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attrs}, this, patchRedirect, false, 31763, new Class[]{Context.class, AttributeSet.class}, ScrollView.class);
        if (result.isSupported) return (ScrollView) result.result;
        ScrollView scrollView;
        // overScrollBy first appeared in API 9, so older releases get a plain ScrollView that does
        // not forward over-scrolls.
        if (Build.VERSION.SDK_INT >= 9) {
            scrollView = new OverScrollScrollView(context, attrs);
        } else {
            scrollView = new ScrollView(context, attrs);
        }
        // Android saves and restores a view's state, including a ScrollView's scroll position,
        // only when the view has an id.
        scrollView.setId(R.id.scrollview);
        return scrollView;
    }
    @Override
    public boolean isReadyForRefresh() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31764, new Class[0], Boolean.TYPE);
        if (result.isSupported) return (boolean) result.result;

        // Refresh may start only when the ScrollView sits exactly at its top.
        if (((ScrollView) refreshableView).getScrollY() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isReadyForLoad() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31765, new Class[0], Boolean.TYPE);
        if (result.isSupported) return (boolean) result.result;
        View scrollViewChild = ((ScrollView) refreshableView).getChildAt(0);
        if (null != scrollViewChild) {
            // Ready once the scroll reaches the child's height minus this outer view's height.
            // Example: a 1500 px child in a 1000 px view is ready from scrollY 500. A child
            // shorter than the view gives a negative bound, so it is always ready. With no child,
            // it is never ready.
            return ((ScrollView) refreshableView).getScrollY() >= (scrollViewChild
                    .getHeight() - getHeight());
        }
        return false;
    }

    @TargetApi(9)
    final class OverScrollScrollView extends ScrollView {

        public OverScrollScrollView(Context context, AttributeSet attrs){
            super(context, attrs);
        }
        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                    int scrollY, int scrollRangeX, int scrollRangeY,
                                    int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, new Byte(isTouchEvent ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 31766, new Class[]{int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, boolean.class}, Boolean.TYPE);
            if (result.isSupported) return (boolean) result.result;

            // The ScrollView handles the over-scroll in its normal way first; its return value is
            // passed back unchanged after the helper has been called.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY,
                    scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);

            OverScrollHelper.onOverScrolled(PullToRefreshScrollView.this, deltaX,
                    scrollX, deltaY, scrollY, getOverScrollRange(),
                    isTouchEvent);

            return returnValue;
        }

        private int getOverScrollRange() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31767, new Class[0], Integer.TYPE);
            if (result.isSupported) return (int) result.result;

            int overscrollRange = 0;
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                // The range is how far the child's height exceeds the inner height (height less
                // vertical padding), floored at 0. Example: a 1500 px child in a 1000 px view with
                // 20 px padding top and bottom gives 1500 - 960 = 540.
                overscrollRange = Math.max(0,
                        child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
            }
            return overscrollRange;
        }

    }
}
