/*
 * Extends the pull-refresh list with a RotateLoadingLayout header, a LoadMoreView footer and
 * pull-up loading turned on. The constructor registers an internal proxy listener with the base
 * class. setOnRefreshListener here only stores the caller's listener, so the proxy stays in place
 * and decides on each refresh whether to run the header animation listener or the caller's
 * listener. While the header shows its animation, the smooth scroll duration drops to zero.
 * Vertical scroll offsets that cross zero are reported as down and reset states, and the header's
 * background and animation hint text are forwarded to it.
 */
package com.mivaro.mobile.lsy.sales.common.view.loadaddfreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.commonview.pading.listener.OnRefreshListener;

public class LoadAddPullToRefreshListView extends LoadAddPullRefreshListView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Header created by createHeaderLoadingLayout; it is null until then, and the methods that
     * read it skip their header work while it is null.
     */
    private RotateLoadingLayout mHeaderLayout;
    /**
     * Internal listener the base class is given for refreshes; mRefreshListener holds the caller's
     * listener, set through setOnRefreshListener.
     */
    private OnRefreshListener<ListView> mProxyListener;
    private OnRefreshListener<ListView> mRefreshListener;

    public LoadAddPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProxyListener = new OnRefreshListener<ListView>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh(ListView refreshView) {
                if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 20150, new Class[]{ListView.class}, Void.TYPE).isSupported) {
                    return;
                }
                // When the header has an animation to show and an animation listener exists, only
                // that listener runs, and the caller's refresh listener is skipped for this
                // refresh. Otherwise the caller's listener receives the inner list.
                if (mHeaderLayout != null && mHeaderLayout.isShowAnimation() && null != mAnimaListener) {
                    mAnimaListener.showAniamtion();
                } else {
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh(mListView);
                    }
                }
            }
        };
        setPullLoadEnabled(true);
        // Goes through super because this class's setOnRefreshListener only stores the caller's
        // listener.
        super.setOnRefreshListener(mProxyListener);

    }

    @Override
    public ListView createContentView(Context context, AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 20140, new Class[]{Context.class, AttributeSet.class}, ListView.class);
        if (result.isSupported) {
            return (ListView) result.result;
        }
        mListView = new FloorListView(context, attrs);
        return mListView;
    }

    @Override
    public LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 20141, new Class[]{Context.class, AttributeSet.class}, LoadingLayout.class);
        if (result.isSupported) {
            return (LoadingLayout) result.result;
        }
        mHeaderLayout = new RotateLoadingLayout(context);
        return mHeaderLayout;
    }

    @Override
    public boolean isReadyForLoad() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20142, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean isReadyLoad = false;
        if (null != mListView) {
            int size = mListView.getChildCount();
            // 没有子item时不能加载
            if (size == 0) {
                return isReadyLoad;
            }
            // Same bottom test as the parent: the last adapter item must be a visible child whose
            // bottom lines up with the list height after padding.
            if (mListView.getLastVisiblePosition() >= mListView.getCount() - 1) {
                final View child = mListView.getChildAt(size - 1);
                // 最后一个item已到达列表底部
                if (child.getTop() + child.getHeight() + mListView.getPaddingTop() >= mListView.getHeight()
                        && child.getBottom() + mListView.getPaddingBottom() <= mListView.getHeight()) {
                    isReadyLoad = true;
                }
            }
        }
        return isReadyLoad;
    }

    @Override
    public LoadingLayout createFooterLoadingLayout(Context context,
                                                      AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 20143, new Class[]{Context.class, AttributeSet.class}, LoadingLayout.class);
        if (result.isSupported) {
            return (LoadingLayout) result.result;
        }

        // Supplies a footer, where the parent returns none.
        return new LoadMoreView(context);
    }

    @Override
    public int getRefreshTrigger() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20144, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Reads the stored header rather than getHeaderLoadingLayout, so it falls back to the base
        // value until createHeaderLoadingLayout has run.
        if (null != mHeaderLayout) {
            return mHeaderLayout.getRefreshTrigger();
        }
        return super.getRefreshTrigger();
    }

    public void loadHeaderBackground(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 20145, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        LoadingLayout headerLayout = getHeaderLoadingLayout();
        // Does nothing when the header is missing or of another type.
        if (headerLayout != null && headerLayout instanceof RotateLoadingLayout) {
            ((RotateLoadingLayout) headerLayout).loadHeaderBackground(url);
        }
    }

    public void resetHeaderBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20146, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LoadingLayout headerLayout = getHeaderLoadingLayout();
        if (headerLayout != null && headerLayout instanceof RotateLoadingLayout) {
            ((RotateLoadingLayout) headerLayout).resetHeaderBackground();
        }
    }

    /*
    设置下拉刷新时的动画弹弹文字
     */
    public void setAnimationHintText(CharSequence charSequence) {
        if (PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 20147, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // Has no effect until the header exists.
        if (null != mHeaderLayout) {
            mHeaderLayout.setAnimationHintText(charSequence);
        }
    }

    @Override
    public long getSmoothScrollDuration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20148, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // Zero is reported under the same condition the proxy listener checks before choosing the
        // animation listener.
        if (null != mHeaderLayout && mHeaderLayout.isShowAnimation()) {
            return 0;
        }
        return super.getSmoothScrollDuration();
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener<ListView> listener) {
        // Does not call super, so the base keeps the proxy set in the constructor. A later call
        // only changes which listener the proxy forwards to, and null stops forwarding.
        mRefreshListener = listener;
    }

    /**
     * Read only by the proxy listener; when it is null, every refresh goes to the caller's
     * listener.
     */
    private OnAnimationListener mAnimaListener;

    public void setOnAnimationListener(OnAnimationListener l) {
        mAnimaListener = l;
    }

    /**
     * Callback run in place of the refresh listener when the header animation is to be shown.
     */
    public interface OnAnimationListener {
        public void showAniamtion();
    }

    private OnScrollChangedListener mScrollChangedListener;

    public void setOnScrollChangedListener(OnScrollChangedListener l) {
        mScrollChangedListener = l;
    }

    /**
     * Codes passed to onScroll: STATE_DOWN when the offset leaves zero going negative, STATE_RESET
     * when it returns to zero from below.
     */
    public interface OnScrollChangedListener {
        int STATE_RESET = 1;
        int STATE_DOWN = 2;

        void onScroll(int arg);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, 20149, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollChangedListener != null) {
            // Only crossings of zero are reported. oldt 0 to t -15 sends STATE_DOWN, -15 to -30
            // sends nothing, and -30 to 0 sends STATE_RESET. A move from 0 straight to a positive
            // value sends nothing.
            if (oldt == 0 && t < 0) {
                mScrollChangedListener.onScroll(OnScrollChangedListener.STATE_DOWN);
            } else if (t == 0 && oldt < 0) {
                mScrollChangedListener.onScroll(OnScrollChangedListener.STATE_RESET);
            }
        }
    }
}
