package com.mivaro.mobile.lsy.sales.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.view.CustomsEmptyView;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshListView;

/**
 * A screen that is one pull-to-refresh list with an empty/error view: the subclass makes the
 * adapter and presenter, reads what it was opened with in initData, sets itself up in onInitView, and loads a page in loadData.
 * The first page is asked for once the screen is made; the list's end asks for the next one.
 */
public abstract class BaseListActivity extends SuningLsyBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, CustomsEmptyView.OnLoadRetryListener {
    protected PullToRefreshListView refreshListView;
    protected CustomsEmptyView emptyView;
    protected BaseAdapter listAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_sales_activity_base_list, true);
        refreshListView = (PullToRefreshListView) findViewById(R.id.lsy_sales_base_list);
        emptyView = (CustomsEmptyView) findViewById(R.id.lsy_sales_base_list_empty);
        emptyView.setOnLoadRetryListener(this);
        refreshListView.setOnRefreshListener(this);
        refreshListView.getRefreshableView().setOnItemClickListener(this);
        refreshListView.getRefreshableView().setOnItemLongClickListener(this);
        initData();
        if (presenter == null) {
            presenter = createListPresenter();
            if (presenter != null) {
                presenter.attachView((BaseView) this);
            }
        }
        listAdapter = createAdapter(this);
        if (listAdapter != null) {
            refreshListView.getRefreshableView().setAdapter(listAdapter);
        }
        onInitView(savedInstanceState, true);
        refresh();
    }

    /** The presenter of a screen that can make it only once initData has read what it was opened with. */
    public BasePresenter createListPresenter() {
        return null;
    }

    public abstract BaseAdapter createAdapter(Context context);

    /** Sets up the screen's own views once the list is in place. */
    public void onInitView(Bundle savedInstanceState, boolean pullToRefresh) {
    }

    /** Reads what the screen was opened with. */
    public void initData() {
    }

    /** Loads the first page again. */
    public void refresh() {
        refresh(true);
    }

    public void refresh(boolean showLoading) {
        hideStatusView();
        requestData(showLoading);
    }

    public void requestData(boolean showLoading) {
        loadData();
    }

    /** Sends the screen's request for its current page. */
    public void loadData() {
    }

    public void loadNextPage() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refresh(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadNextPage();
    }

    @Override
    public void onLoadRetry() {
        onRetry();
    }

    public void onRetry() {
        refresh();
    }

    /** Ends the list's pull-down or load-more state. */
    public void onLoadComplete() {
        refreshListView.onRefreshComplete();
    }

    public void hideLoadMore() {
        refreshListView.onRefreshComplete();
    }

    public void showEmptyView() {
        onLoadComplete();
        refreshListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setEmptyMessage(getString(R.string.lsy_sales_empty_message));
        emptyView.hideRetryBetton();
    }

    public void showErrorView() {
        onLoadComplete();
        refreshListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setEmptyMessage(getString(R.string.lsy_sales_act_cart1_load_fail));
        emptyView.showRetryBetton();
    }

    public void showError() {
        showErrorView();
    }

    public void hideStatusView() {
        emptyView.setVisibility(View.GONE);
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
