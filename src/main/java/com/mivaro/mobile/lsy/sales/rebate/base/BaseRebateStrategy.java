package com.mivaro.mobile.lsy.sales.rebate.base;

import android.content.Context;
import android.view.View;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.sales.common.view.CustomsEmptyView;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshListView;

/**
 * How a rebate details page of one rebate type loads and shows its list: its presenter and adapter, a load, an
 * answer taken into the list, and the list or empty state.
 */
public interface BaseRebateStrategy {

    /** Loads the list; clear starts again from the first page. */
    void setLoading(boolean clear);

    BaseRebatePresenter getModel();

    BaseRebateAdapter getAdapter();

    /** Takes an answer (null when the request failed) into the list; true when there is more to load. */
    boolean handleResponse(Context context, BaseRespBean baseRespBean, View myWiseMenLayout, View mFooterView);

    /** Shows the list or the empty view as the strategy's data stands; true when there is data. */
    boolean updateEmptyState(PullToRefreshListView refreshListView, CustomsEmptyView emptyView);

    boolean hasData();
}
