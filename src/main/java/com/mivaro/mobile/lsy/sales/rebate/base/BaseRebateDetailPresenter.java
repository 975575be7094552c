package com.mivaro.mobile.lsy.sales.rebate.base;

import android.content.Context;
import android.view.View;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.sales.common.view.CustomsEmptyView;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshListView;

/**
 * A rebate details page's strategy for one rebate type: it makes the type's adapter, request parameters and
 * presenter from the page, loads through the presenter and takes valid answers (D) into the adapter.
 */
public abstract class BaseRebateDetailPresenter<D extends BaseRespBean, A extends BaseRebateAdapter> implements BaseRebateStrategy {

    private final A adapter;
    private final BaseRebateParams params;
    private final BaseRebatePresenter presenter;
    private boolean hasData;

    public BaseRebateDetailPresenter(SuningLsyBaseActivity activity) {
        adapter = createAdapter(activity);
        params = initParams(activity);
        presenter = initPresenter(activity);
    }

    public abstract A createAdapter(SuningLsyBaseActivity activity);

    /** Puts a valid answer into the adapter; true when there is more to load. */
    public abstract boolean handleData(Context context, D data, A adapter, View wiseMenLayout, View footerView);

    public abstract BaseRebateParams initParams(SuningLsyBaseActivity activity);

    public abstract BaseRebatePresenter initPresenter(SuningLsyBaseActivity activity);

    public abstract boolean isDataValid(D data);

    /** Requests a page: the first when clear, else the next. */
    public abstract void loadData(boolean clear);

    /** Fills the list from what the type already holds, without a request. */
    public abstract void initListData(PullToRefreshListView refreshListView, CustomsEmptyView emptyView);

    /** Whether the type loads its list from the server (a type whose details come with the page does not). */
    public boolean needLoadData() {
        return true;
    }

    public BaseRebateParams getParams() {
        return params;
    }

    public BaseRebatePresenter getPresenter() {
        return presenter;
    }

    @Override
    public BaseRebatePresenter getModel() {
        return presenter;
    }

    @Override
    public BaseRebateAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setLoading(boolean clear) {
        if (needLoadData()) {
            loadData(clear);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleResponse(Context context, BaseRespBean baseRespBean, View myWiseMenLayout, View mFooterView) {
        D data = (D) baseRespBean;
        hasData = data != null && isDataValid(data) && handleData(context, data, adapter, myWiseMenLayout, mFooterView);
        return hasData;
    }

    @Override
    public boolean updateEmptyState(PullToRefreshListView refreshListView, CustomsEmptyView emptyView) {
        initListData(refreshListView, emptyView);
        return hasData;
    }

    @Override
    public boolean hasData() {
        return hasData;
    }

    /** Shows the list when there is data, else the empty view. */
    public void updateListState(boolean hasData, PullToRefreshListView refreshListView, CustomsEmptyView emptyView) {
        this.hasData = hasData;
        if (refreshListView != null) {
            refreshListView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(hasData ? View.GONE : View.VISIBLE);
        }
    }
}
