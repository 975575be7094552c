package com.mivaro.mobile.lsy.order.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.commonview.pading.listener.OnLoadListener;
import com.mivaro.mobile.commonview.pading.listener.OnRefreshListener;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.customview.pulltorefresh.PullToRefreshRecyclerView;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.adapter.BaseItemAdapter;
import com.mivaro.mobile.lsy.order.custom.CustomsEmptyView;

/**
 * A page of the order screens that lists its items page by page in a pullable list: a pull down
 * loads page 1 again, a pull up (or a scroll to the end) the next page; an empty first page shows
 * the empty view, a failed one the network error view.
 */
public abstract class BaseOrderFragment extends BaseFragment {

    protected PullToRefreshRecyclerView recyclerView;
    protected CustomsEmptyView emptyView;
    protected CustomsEmptyView networkErrorView;
    protected BaseItemAdapter adapter;
    /** The page that is loaded next, from 1. */
    protected int pageNum = 1;

    public abstract int getLayoutId();

    public abstract BaseItemAdapter createAdapter(Context context);

    public abstract RecyclerView.LayoutManager createLayoutManager(Context context);

    /** Loads the page pageNum. */
    public abstract void loadData();

    public abstract void showLoading();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /** Finds the list and the status views and joins the list to the adapter and the pulls. */
    public void initView() {
        View root = getView();
        recyclerView = (PullToRefreshRecyclerView) root.findViewById(R.id.lsy_order_list);
        emptyView = (CustomsEmptyView) root.findViewById(R.id.lsy_order_list_empty);
        networkErrorView = (CustomsEmptyView) root.findViewById(R.id.lsy_order_list_error);
        adapter = createAdapter(getActivity());
        recyclerView.getRecyclerView().setLayoutManager(createLayoutManager(getActivity()));
        recyclerView.getRecyclerView().setAdapter(adapter);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(Object refreshView) {
                resetPaging();
                refreshPage();
            }
        });
        recyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoad(Object refreshView) {
                pageNum++;
                loadData();
            }
        });
        networkErrorView.setOnRetryListener(new CustomsEmptyView.OnRetryListener() {
            @Override
            public void onRetry() {
                resetPaging();
                refreshPage();
            }
        });
    }

    /** Starts again from page 1, with loading more allowed. */
    public void resetPaging() {
        pageNum = 1;
        recyclerView.finishRefreshWithLoadEnabled(true);
    }

    public void refreshPage() {
        loadData();
    }

    /** Ends a pull that is running. */
    public void hideRefresh() {
        recyclerView.onPullRefreshCompleted();
        recyclerView.onPullLoadCompleted();
    }

    public void stopLoadMore() {
        recyclerView.onPullLoadCompleted();
    }

    /** The last page is in: no more loading. */
    public void showNoMoreData() {
        recyclerView.finishRefreshWithLoadEnabled(false);
    }

    public void showContent() {
        show(recyclerView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        networkErrorView.showRetryButton();
        show(networkErrorView);
    }

    private void show(View shown) {
        recyclerView.setVisibility(shown == recyclerView ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(shown == emptyView ? View.VISIBLE : View.GONE);
        networkErrorView.setVisibility(shown == networkErrorView ? View.VISIBLE : View.GONE);
    }
}
