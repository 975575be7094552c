/*
 * A pull-to-refresh container whose content is a RecyclerView and which supplies its own header
 * and footer loading layouts. Readiness is decided from child positions: refresh is allowed when
 * the first adapter item sits at the top, and load is allowed when the last item's bottom is
 * within view. With auto-load on, each RecyclerView scroll callback checks load readiness and
 * starts loading more. Touch release and the container's own vertical scroll are forwarded to
 * optional listeners. The RecyclerView field is only set in createRecyclerView, so both readiness
 * checks handle it being null.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.commonview.pading.PullBaseView;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * 我的订单上拉下拉的公共view
 */
public class MyEbuyRefreshLoadRecyclerView extends PullBaseView {
    /**
     * 自定义刷新的头布局
     **/
    private MyEbuyHeaderLayout headerLayout;
    private RecyclerView recyclerView;
    /**
     * 是否自动加载
     */
    private boolean autoLoad = false;
    /**
     * Optional listeners; while null, touch release and vertical scroll are simply not forwarded.
     */
    private MyEbuyHeaderLayout.HeaderPullListener touchReleaseListener;
    private OnLoadMoreScrollListener loadMoreListener;


    public MyEbuyRefreshLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 设置支持下拉刷新
        setPullRefreshEnabled(true);
        // 设置支持上拉加载
        setPullLoadEnabled(true);
        // Auto-load is on by default, so reaching the end of the list loads more without a pull
        // gesture.
        setAutoLoad(true);

    }

    @Override
    protected View createContentView(Context context, AttributeSet attrs) {

        return createRecyclerView(context, attrs);
    }

    protected RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        recyclerView = new RecyclerView(context, attrs);
        recyclerView.setOnScrollListener(onScrollListener);
        return recyclerView;
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            SuningLog.i("MyEbuyRefreshLoadRecyclerView newState " + newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // This is re-checked on every scroll callback, so loading starts as soon as the last
            // item's bottom comes within view.
            if (isAutoLoad() && isReadyForLoad()) {
                loadMore();
            }
        }
    };

    private void loadMore() {
        startLoading();
        resetFooterLayout();
    }

    /**
     * 是否自动加载,就是RecyclerView滑到底部的时候,自动加载更多
     *
     * @param autoLoad
     */
    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    /**
     * Returns true when there is no RecyclerView, no children or no layout manager. Otherwise it
     * is true only when adapter position 0 is attached and its top is at or below the top padding.
     * With padding 10, a first-item top of 10 gives 0 and is ready; a top of 4 gives -6 and is
     * not. If the first item has scrolled off, findViewByPosition returns null and the result is
     * false.
     */
    @Override
    protected boolean isReadyForRefresh() {
        View childView = null;
        RecyclerView.LayoutManager layoutManager = null;
        boolean result = true;

        // 没有孩子时可以刷新
        if (null != recyclerView && recyclerView.getChildCount() != 0) {
            if ((layoutManager = recyclerView.getLayoutManager()) != null) {
                childView = layoutManager.findViewByPosition(0);
                if (null == childView || childView.getTop() - recyclerView.getPaddingTop() < 0) {
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * Stays false with no RecyclerView, no children or no layout manager. It becomes true only
     * when the last adapter item is attached and its bottom, minus the bottom padding, is no more
     * than this container's height. With a height of 800 and padding 0, a bottom of 780 is ready
     * and a bottom of 900 is not. A detached last item leaves the result false.
     */
    @Override
    protected boolean isReadyForLoad() {
        RecyclerView.LayoutManager layoutManager = null;
        View childView = null;
        boolean result = false;

        if (null != recyclerView) {
            if (recyclerView.getChildCount() == 0) {
                // 没有孩子, 不可以加载
                result = false;
            } else if ((layoutManager = recyclerView.getLayoutManager()) != null) {
                childView = layoutManager.findViewByPosition(layoutManager.getItemCount() - 1);
                if (null != childView) {
                    if (childView.getBottom() - recyclerView.getPaddingBottom() - getHeight() <= 0) {
                        result = true;
                    } else {
                        result = false;
                    }
                }
            }

        }

        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            // The listener is notified on finger release or cancel before the base class handles
            // the same event.
            case MotionEvent.ACTION_UP:
                SuningLog.i("MyEbuyRefreshLoadRecyclerView", "MotionEvent 1");
                if(touchReleaseListener != null){
                    touchReleaseListener.onHeaderReset();
                }
                break;
            default:
                break;
        }
        // 最后别忘了调用 super 的方法，这样逻辑处理还是交给 super 处理
        return super.onTouchEvent(ev);
    }


    @Override
    protected int getRefreshTrigger() {
        // The custom header's threshold replaces the base trigger once the header exists; before
        // that, the base value is used.
        if(headerLayout != null) {
            return headerLayout.getRefreshThreshold();
        }
        return super.getRefreshTrigger();
    }

    @Override
    protected LoadingLayout createHeaderLoadingLayout(Context context,
                                                      AttributeSet attrs) {
        // The reference is kept so getRefreshTrigger can read this header's threshold.
        headerLayout = new MyEbuyHeaderLayout(context);
        return headerLayout;
    }

    @Override
    protected LoadingLayout createFooterLoadingLayout(Context context,
                                                      AttributeSet attrs) {
        return new FooterLoadingLayout(context);
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldH, int oldV) {
        super.onScrollChanged(h, v, oldH, oldV);
        if(loadMoreListener != null){
            // v is the vertical scroll offset of this container, not of the RecyclerView, and it
            // is passed on after the base class has handled the change.
            loadMoreListener.onVerticalScroll(v);
        }
    }

    public interface OnLoadMoreScrollListener {
        void onVerticalScroll(int v);
    }

}
