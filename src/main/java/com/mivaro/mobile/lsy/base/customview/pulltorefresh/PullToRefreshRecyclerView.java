/*
 * Wraps a RecyclerView in the pull-to-refresh base view, adds a rotating header and footer, and
 * loads the next page by itself once the list is scrolled to its last item. The base class asks
 * isReadyForRefresh and isReadyForLoad whether the list sits at its top or bottom. It asks
 * getRefreshTrigger and getLoadTrigger how far a pull must go. Two optional header views from
 * setHeaderViews are cross-faded by the scroll listener as the first item scrolls away, but only
 * while both are non-null and the list uses a LinearLayoutManager.
 */
package com.mivaro.mobile.lsy.base.customview.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.commonview.pading.ILoadingLayout;
import com.mivaro.mobile.commonview.pading.PullBaseView;
import com.mivaro.mobile.commonview.pading.listener.OnLoadListener;
import com.mivaro.mobile.lsy.components.view.pulltorefresh.base.listener.OnLoadMoreListener;

public class PullToRefreshRecyclerView extends PullBaseView {
    private RecyclerView recyclerView;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    /**
     * Gates the automatic load on scroll; it only has effect while pull loading is enabled too.
     */
    private boolean scrollLoadEnabled = false;
    private View normalHeaderView;
    private View refreshHeaderView;
    /**
     * Scroll distance over which the header fade runs: the first item's height minus the refresh
     * header's height, recomputed on each scroll while item 0 is shown. While it is zero the fade
     * does nothing.
     */
    private float pullDistance;
    private boolean loadEnabled;

    @Override
    protected View createContentView(Context context, AttributeSet attrs) {
        return createRecyclerView(context, attrs);
    }

    @Override
    public View getContentView() {
        return getRecyclerView();
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setPullRefreshEnabled(true);
        setPullLoadEnabled(true);
        setScrollLoadEnabled(true);
        loadEnabled = true;
    }

    /**
     * Maps how far item 0 has scrolled up to the refresh header's alpha, clamped to 0..1, and
     * gives the normal header the rest. With pullDistance 200 and scrollY 50, alpha is 0.25: the
     * refresh header is at 0.25, the normal header at 0.75, and both are visible. Both header
     * views must be set; the only caller checks this.
     */
    private void  updateHeaderAlpha(int scrollY){
        if (pullDistance != 0) {
            float alpha;
            if (scrollY > pullDistance) {
                alpha = 1;
            } else if (scrollY < 0) {
                alpha = 0;
            } else {
                alpha = scrollY * 1.0f / (pullDistance);
            }
            refreshHeaderView.setAlpha(alpha);
            normalHeaderView.setAlpha(1 - alpha);
            // At either end the fully transparent view is set GONE so it takes no space.
            if (alpha==0){ //正常头部
                refreshHeaderView.setVisibility(View.GONE);
                normalHeaderView.setVisibility(View.VISIBLE);
            }else if (alpha ==1){//刷新头部
                refreshHeaderView.setVisibility(View.VISIBLE);
                normalHeaderView.setVisibility(View.GONE);
            }else {//中间头部
                refreshHeaderView.setVisibility(View.VISIBLE);
                normalHeaderView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing unless both header views are set.
     */
    public void showNormalHeader(){

        if (normalHeaderView!=null && refreshHeaderView!=null) {
            normalHeaderView.setAlpha(1);
            normalHeaderView.setVisibility(View.VISIBLE);
            refreshHeaderView.setVisibility(View.GONE);
        }
    }
    public void showRefreshHeader(){

        if (normalHeaderView!=null && refreshHeaderView!=null) {
            refreshHeaderView.setAlpha(1);
            refreshHeaderView.setVisibility(View.VISIBLE);
            normalHeaderView.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the list from the same attributes as this view and hangs the auto-load and
     * header-fade logic on its scroll listener.
     */
    protected RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        recyclerView = new RecyclerView(context, attrs);
        recyclerView.setFocusable(false);
        // 滚动到底自动加载
        RecyclerView.OnScrollListener recyclerViewScrollListener = new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                // Each scroll callback re-checks all three conditions, so a load is asked for
                // whenever the last item is fully on screen.
                if (isPullLoadEnabled()
                        && isScrollLoadEnabled()
                        && isReadyForLoad())
                {
                    triggerLoad();

                }
                if (normalHeaderView!=null && refreshHeaderView!=null) {
                    // The cast throws a ClassCastException if the layout manager is not a
                    // LinearLayoutManager.
                    LinearLayoutManager layoutManager = ((LinearLayoutManager)recyclerView.getLayoutManager());
                    int firstVisiblePos =layoutManager.findFirstVisibleItemPosition();
                    if (firstVisiblePos ==0) {
                        View firstView = layoutManager.findViewByPosition(firstVisiblePos);
                        // A 600 px first item and a 120 px refresh header give 480; with the
                        // item's top at -240 the fade gets 240, so alpha is 0.5.
                        pullDistance = firstView.getHeight() - refreshHeaderView.getHeight();
                        updateHeaderAlpha(-firstView.getTop());
                    }else {
                        // Once item 0 has scrolled off, the refresh header is shown fully and the
                        // normal header is hidden.
                        refreshHeaderView.setAlpha(1);
                        normalHeaderView.setAlpha(0);
                        refreshHeaderView.setVisibility(View.VISIBLE);
                        normalHeaderView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
            }
        };
        recyclerView.addOnScrollListener(recyclerViewScrollListener);
        return recyclerView;
    }

    // 完全重置
    public final void finishRefreshWithLoadEnabled(boolean enabled) {
        onPullRefreshCompleted();
        loadEnabled = enabled;
        setPullLoadEnabled(enabled);
    }

    private void triggerLoad() {
        startLoading();
        resetFooterLayout();
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        this.scrollLoadEnabled = scrollLoadEnabled;
    }

    public boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    /**
     * 判断是否滚到顶部
     */
    @Override
    protected boolean isReadyForRefresh() {
        // An empty list, or one with no layout manager, counts as at the top. Otherwise item 0
        // must be laid out and its top must not lie above the top padding: with 16 px padding, a
        // top of 16 passes and 10 fails.
        if (recyclerView == null || recyclerView.getChildCount() == 0) {
            return true;
        } else {
            if (recyclerView.getLayoutManager() == null) {
                return true;
            }
            if(recyclerView.getLayoutManager().findViewByPosition(0) != null) {
                if(recyclerView.getLayoutManager().findViewByPosition(0).getTop()
                        - recyclerView.getPaddingTop() >= 0) {
                    return true;
                }
            }
            return false;
        }

    }

    @Override
    protected boolean isReadyForLoad() {
        // An empty list never loads. The last adapter item must show down to its bottom before
        // loading can trigger.
        if (recyclerView == null || recyclerView.getChildCount() == 0) {
            return false;
        } else {
            // The last item is compared with the inner bottom edge. In a 1000 px tall list with 20
            // px bottom padding, its bottom must be at most 980.
            if(recyclerView.getLayoutManager() != null
                    && recyclerView.getLayoutManager().findViewByPosition(
                    (recyclerView.getLayoutManager().getItemCount() - 1)) != null) {
                if(recyclerView.getLayoutManager().findViewByPosition(
                        (recyclerView.getLayoutManager().getItemCount() - 1))
                        .getBottom()
                        <= recyclerView.getHeight() - recyclerView.getPaddingBottom()) {
                    return true;
                }
            }
            return false;
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RecyclerView getRefreshableView() {
        return recyclerView;
    }

    /** The listener gets the list when it asks for its next page. */
    public void setOnLoadMoreListener(final OnLoadMoreListener<RecyclerView> listener) {
        setOnLoadListener(new OnLoadListener<RecyclerView>() {
            @Override
            public void onLoad(RecyclerView view) {
                // The listener is called without a null check, so a null listener only fails when
                // a load fires.
                listener.onLoadMore(view);
            }
        });
    }

    /** A page has come: the refresh and the load end; without more data the footer says so. */
    public void setHasMoreData(boolean hasMoreData) {
        onPullRefreshCompleted();
        onPullLoadCompleted();
        if (!hasMoreData && getFooterLoadingLayout() != null) {
            getFooterLoadingLayout().setState(ILoadingLayout.State.NO_MORE_DATA);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadEnabled = enabled;
        setPullLoadEnabled(enabled);
    }

    //设置头部控件
    public void setHeaderViews(View nh,View rh) {
        normalHeaderView = nh;
        refreshHeaderView = rh;
    }

    @Override
    protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        headerLayout = new RotateLoadingLayout(context, attrs);
        return headerLayout;
    }

    @Override
    protected LoadingLayout createFooterLoadingLayout(Context context,
                                                      AttributeSet attrs) {
        footerLayout = new RotateLoadingFootLayout(context, attrs);
        return footerLayout;
    }

    @Override
    protected void addHeaderAndFooter(View header, View footer) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A view that already has a parent cannot be added again, so the header is first removed
        // if it is already a child, then put at index 0 at full width.
        if (null != header) {
            if (this == header.getParent())
                removeView(header);
            addView(header, 0, params);
        }
        if (null != footer) {
            // A zero spec measures in unspecified mode, giving the footer's natural height. If
            // that height is positive it replaces wrap content, and the footer is appended last.
            footer.measure(0, 0);
            int footHeight = footer.getMeasuredHeight();
            if (footHeight > 0) {
                params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, footHeight);
            }
            if (this == footer.getParent())
                removeView(footer);
            addView(footer, -1, params);
        }
    }

    @Override
    protected int getRefreshTrigger() {
        // The instanceof test also rules out null, so the base default is used only when no
        // rotating header was made.
        if(headerLayout != null && headerLayout instanceof RotateLoadingLayout) {
            return ((RotateLoadingLayout) headerLayout).computeContentHeight();
        } else {
            return super.getRefreshTrigger();
        }
    }

    @Override
    protected int getLoadTrigger() {
        // Same rule as the header, with the footer's content height as the load distance.
        if(footerLayout != null && footerLayout instanceof RotateLoadingFootLayout) {
            return ((RotateLoadingFootLayout) footerLayout).computeContentHeight();
        } else {
            return super.getLoadTrigger();
        }
    }
}
