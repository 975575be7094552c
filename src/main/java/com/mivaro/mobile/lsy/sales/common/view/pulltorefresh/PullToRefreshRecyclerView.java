/*
 * Wraps a RecyclerView in the pull-to-refresh base view and adds three things: pull-to-load at the
 * bottom, automatic loading once the last item is fully in view, and a cross-fade between two
 * toolbars as the list scrolls. The scroll listener installed in createContentView drives both the
 * auto-load and the toolbar fade. The toolbar fade uses the pair of views given to setToolbars.
 * After each refresh or load finishes, the caller must call completeRefresh or completeLoad, whose
 * hasMore flag switches pull-loading on or off. The header and footer layouts built by the create
 * methods also supply the refresh and load trigger distances.
 */
package com.mivaro.mobile.lsy.sales.common.view.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.commonview.pading.PullBaseView;

public class PullToRefreshRecyclerView extends PullBaseView<RecyclerView> {

    //是否自动加载
    private boolean mPullAutoLoadEnabled = false;

    private LoadingLayout mHeader;

    private LoadingLayout mFooter;

    //是否可以加载更多
    private boolean mHasMore;

    private RecyclerView mRecyclerView;

    /**
     * Distance over which the toolbars cross-fade: item 0's height minus the fixed toolbar's
     * height, recomputed on each scroll while item 0 is visible. Zero means no fade is applied.
     */
    private float maxScrollY;

    /**
     * Both toolbars stay null until setToolbars is called. The scroll listener and the public
     * toolbar methods check both for null before touching them.
     */
    private View originToolbar;
    private View fixedToolbar;

    /**
     * Refresh, pull-loading and auto-loading all start enabled, and more data is assumed until a
     * completion call says otherwise.
     */
    public PullToRefreshRecyclerView(Context context, AttributeSet attrs){
        super(context, attrs);
        setPullRefreshEnabled(true);
        setPullLoadEnabled(true);
        setPullAutoLoadEnabled(true);
        mHasMore = true;
    }

    /**
     * Maps a scroll offset to the fixed toolbar's alpha and gives the original toolbar the
     * complement. With maxScrollY 300, scrollY 150 gives alpha 0.5 and shows both toolbars.
     * scrollY 400 clamps to 1 and hides the original toolbar; a negative offset clamps to 0 and
     * hides the fixed one.
     */
    private void refreshToobar(int scrollY) {
        // Skips the division when no fade distance is known, leaving both toolbars as they are.
        if (maxScrollY == 0) { return;}
        float alpha;
        if (scrollY > maxScrollY) {
            alpha = 1;
        } else if (scrollY < 0) {
            alpha = 0;
        } else {
            alpha = scrollY * 1.0f / maxScrollY;
        }
        fixedToolbar.setAlpha(alpha);
        originToolbar.setAlpha(1 - alpha);
        // Visibility follows the alpha, so a fully transparent toolbar is set to GONE and only a
        // partial fade shows both.
        if (alpha == 0) {
            fixedToolbar.setVisibility(GONE);
            originToolbar.setVisibility(VISIBLE);
        } else if(alpha > 0 && alpha < 1){
            fixedToolbar.setVisibility(VISIBLE);
            originToolbar.setVisibility(VISIBLE);
        }else {
            fixedToolbar.setVisibility(VISIBLE);
            originToolbar.setVisibility(GONE);
        }
    }

    /**
     * Shows the original toolbar fully opaque and hides the fixed one without waiting for a
     * scroll. Does nothing until setToolbars has supplied both views.
     */
    public void showOriginToolbar () {

        if (originToolbar == null || fixedToolbar == null) {return;}
        originToolbar.setAlpha(1);
        originToolbar.setVisibility(VISIBLE);
        fixedToolbar.setVisibility(GONE);
    }

    /**
     * Opposite of showOriginToolbar: shows the fixed toolbar fully opaque and hides the original
     * one, with the same null check.
     */
    public void showFixedToolbar(){
        if (originToolbar == null || fixedToolbar == null) {return;}
        fixedToolbar.setAlpha(1);
        fixedToolbar.setVisibility(VISIBLE);
        originToolbar.setVisibility(GONE);
    }

    @Override
    public RecyclerView createContentView(Context context, AttributeSet attrs) {
        // The list is kept in a field because the readiness checks and getContentView read it.
        mRecyclerView = new RecyclerView(context, attrs);
        mRecyclerView.setFocusable(false);
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This runs on every scroll callback, so a load starts as soon as the last item's
                // bottom enters the padded area, with no pull gesture needed.
                if (isPullLoadEnabled() && isPullAutoLoadEnabled() && isReadyForLoad()) {
                    autoLoad();
                }
                if (originToolbar != null && fixedToolbar != null) {
                    // Whenever toolbars are set, the list must use a LinearLayoutManager or a
                    // subclass, because this cast runs on every scroll.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition == 0) {
                        View view = layoutManager.findViewByPosition(firstVisibleItemPosition);
                        // While item 0 is on screen, its top goes negative as it scrolls up, so
                        // -top is the distance scrolled. For example, an item 500 tall under a
                        // toolbar 100 tall fades over 400 pixels, and a top of -200 gives alpha
                        // 0.5.
                        maxScrollY = view.getHeight() - fixedToolbar.getHeight();
                        refreshToobar(-view.getTop());
                    } else {
                        // Once item 0 has scrolled off, only the fixed toolbar is shown, fully
                        // opaque.
                        fixedToolbar.setAlpha(1);
                        originToolbar.setAlpha(0);
                        fixedToolbar.setVisibility(VISIBLE);
                        originToolbar.setVisibility(GONE);
                    }
                }
            }
        };
        mRecyclerView.addOnScrollListener(onScrollListener);
        return mRecyclerView;
    }

    /**
     * Ends the refresh and records whether more pages exist. Passing false disables pull-loading,
     * which also stops auto-loading because onScrolled checks isPullLoadEnabled.
     */
    public final void completeRefresh(boolean hasMore){
        onPullRefreshCompleted();
        mHasMore = hasMore;
        setPullLoadEnabled(hasMore);
    }

    /**
     * Same as completeRefresh, but ends a load instead.
     */
    public final void completeLoad(boolean hasMore){
        onPullLoadCompleted();
        mHasMore = hasMore;
        setPullLoadEnabled(hasMore);
    }

    /**
     * 自动加载，由当前最后一个holder的position来决定是否加载
     */
    private void autoLoad(){
        startLoading();
        resetFooterLayout();
    }

    /**
     * 设置滑动到底部时是否自动加载
     *
     * @param pullLoadEnabled
     */
    public void setPullAutoLoadEnabled(boolean pullLoadEnabled) {
        mPullAutoLoadEnabled = pullLoadEnabled;
    }

    /**
     * 滑动到底部时是否自动加载
     *
     * @return
     */
    public boolean isPullAutoLoadEnabled() {
        return mPullAutoLoadEnabled;
    }

    @Override
    public boolean isReadyForRefresh() {
        // A list that is missing or has no children counts as being at the top, so refresh is
        // allowed.
        if (mRecyclerView == null || mRecyclerView.getChildCount() == 0) {
            return true;
        }
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            // Ready only when item 0 is laid out and its top is at or below the top padding. If
            // item 0 is off screen, findViewByPosition returns null and the result is false.
            View firstVisibleChild = layoutManager.findViewByPosition(0);
            return firstVisibleChild != null && firstVisibleChild.getTop() - mRecyclerView.getPaddingTop() >= 0;
        }
        // Without a layout manager there is no position to check, so refresh is allowed.
        return true;
    }

    @Override
    public boolean isReadyForLoad() {
        // Unlike refresh, an empty list is never ready to load.
        if (mRecyclerView == null || mRecyclerView.getChildCount() == 0) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            int itemCount = layoutManager.getItemCount();
            // Loading becomes possible only once the adapter's last item shows down to its bottom.
            View lastChild = layoutManager.findViewByPosition(itemCount - 1);
            // For example, with a height of 1000 and bottom padding of 20, the last item's bottom
            // must be at 980 or less.
            return lastChild != null && lastChild.getBottom() <= mRecyclerView.getHeight() - mRecyclerView.getPaddingBottom();
        }
        return false;
    }

    @Override
    public RecyclerView getContentView() {
        return mRecyclerView;
    }

    /**
     * The toolbar fade does nothing until this is called. The views are used as given and stay
     * referenced by this view.
     */
    public void setToolbars(View originToolbar, View fixedToolbar){
        this.originToolbar = originToolbar;
        this.fixedToolbar = fixedToolbar;
    }

    /**
     * Changes only which layout getRefreshTrigger consults; it does not add the view to this
     * layout.
     */
    public void setHeader(LoadingLayout headerLayout){
        mHeader = headerLayout;
    }

    /**
     * Changes only which layout getLoadTrigger consults; it does not add the view to this layout.
     */
    public void setFooter(LoadingLayout footerLayout){
        mFooter = footerLayout;
    }

    @Override
    public LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        // The created header is stored so getRefreshTrigger can ask it for its own trigger height.
        mHeader = new RotateLoadingLayout(context, attrs);
        return mHeader;
    }

    @Override
    public LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
        mFooter = new RotateLoadingFootLayout(context, attrs);
        return mFooter;
    }

    @Override
    public void addHeaderAndFooter(View headerLayout, View footerLayout) {
        // The header is added at index 0 and the footer at the end (-1), both full width. A view
        // that is already a child is removed first, so calling this again never adds it twice.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (headerLayout != null) {
            if (this == headerLayout.getParent()) {
                removeView(headerLayout);
            }
            addView(headerLayout, 0, params);
        }

        if (footerLayout != null) {
            // Measuring with unspecified specs gives the footer's natural height, which then
            // becomes its fixed height. If it measures 0, the wrap-content params are kept.
            footerLayout.measure(0, 0);
            int height = footerLayout.getMeasuredHeight();
            if (height > 0) {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }
            if (this == footerLayout.getParent()) {
                removeView(footerLayout);
            }
            addView(footerLayout, -1, params);
        }
    }

    @Override
    public int getRefreshTrigger(){
        // Only the rotating header provides its own trigger; any other header, or none, falls back
        // to the base view's value.
        if(mHeader != null && mHeader instanceof RotateLoadingLayout){
            return ((RotateLoadingLayout )mHeader).getRefreshTrigger();
        }
        return super.getRefreshTrigger();
    }

    @Override
    public int getLoadTrigger(){
        // Only the rotating footer provides its own trigger; any other footer, or none, falls back
        // to the base view's value.
        if(mFooter != null && mFooter instanceof RotateLoadingFootLayout){
            return ((RotateLoadingFootLayout)mFooter).getLoadTrigger();
        }
        return super.getLoadTrigger();
    }
}
