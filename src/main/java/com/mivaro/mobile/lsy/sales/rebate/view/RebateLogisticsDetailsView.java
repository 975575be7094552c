package com.mivaro.mobile.lsy.sales.rebate.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateLogisticsRespBean;

/**
 * The rebate logistics screen: the way bill with its tracking steps, or a failed request.
 */
public interface RebateLogisticsDetailsView extends BaseView {

    void onDataLoaded(RebateLogisticsRespBean.DataBean data);

    void onNetworkError();

    void showEmptyView();
}
