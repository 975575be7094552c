package com.mivaro.mobile.lsy.sales.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.view.CustomsEmptyView;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshListView;

/**
 * A tab that is one pull-to-refresh list with an empty/error view. Its layout (getLayoutId) holds
 * the list and the empty view under the base list's ids; the subclass makes the adapter, sets up
 * its views in initView and its state in initData, and sends a page's request in loadData. The
 * first page is asked for once the view is made; the list's end asks onLoadMore for the next.
 */
public abstract class BaseListFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, CustomsEmptyView.OnLoadRetryListener {
    protected PullToRefreshListView refreshListView;
    protected CustomsEmptyView emptyView;
    protected CommonListAdapter listAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
        initData();
        setupList();
        requestPage();
    }

    public int getLayoutId() {
        return R.layout.lsy_sales_activity_base_list;
    }

    public Context getHostContext() {
        return getActivity();
    }

    /** Finds the list and the empty view; a subclass finds its own views after this. */
    public void initView(View view, Bundle savedInstanceState) {
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.lsy_sales_base_list);
        emptyView = (CustomsEmptyView) view.findViewById(R.id.lsy_sales_base_list_empty);
        refreshListView.setOnRefreshListener(this);
        refreshListView.getRefreshableView().setOnItemClickListener(this);
        refreshListView.getRefreshableView().setOnItemLongClickListener(this);
        if (emptyView != null) {
            emptyView.setOnLoadRetryListener(this);
        }
    }

    public void initData() {
    }

    /** Puts the adapter that createAdapter makes on the list; null leaves the subclass's own. */
    public void setupList() {
        listAdapter = createAdapter(getHostContext());
        if (listAdapter != null) {
            refreshListView.getRefreshableView().setAdapter(listAdapter);
        }
    }

    public abstract CommonListAdapter createAdapter(Context context);

    /** Asks for the page the tab stands on. */
    public void requestPage() {
        hideStatusView();
        loadData();
    }

    /** Sends the tab's request for its current page. */
    public void loadData() {
    }

    public void onLoadMore() {
    }

    /** Loads the first page again (the error view's retry). */
    public void onRefresh() {
        requestPage();
    }

    @Override
    public void onLoadRetry() {
        onRefresh();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        onRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        onLoadMore();
    }

    /** Ends the list's pull-down or load-more state. */
    public void finishRefresh() {
        refreshListView.onRefreshComplete();
    }

    public void showEmptyView() {
        showStatus(getString(R.string.lsy_sales_empty_message), false);
    }

    public void showErrorView() {
        showStatus(getString(R.string.lsy_sales_act_cart1_load_fail), true);
    }

    private void showStatus(String message, boolean retry) {
        finishRefresh();
        refreshListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setEmptyMessage(message);
        if (retry) {
            emptyView.showRetryBetton();
        } else {
            emptyView.hideRetryBetton();
        }
    }

    public void hideStatusView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        refreshListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }
}
