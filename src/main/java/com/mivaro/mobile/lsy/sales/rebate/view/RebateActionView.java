package com.mivaro.mobile.lsy.sales.rebate.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionDetailRespBean;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionRespBean;

/**
 * The rebate action screens: a page of actions, an action's goods, why either failed, or a failed or empty request.
 */
public interface RebateActionView extends BaseView {

    void onActionDataLoaded(RebateActionRespBean.DataBean data);

    void onLoadError(String errorType, String errorMsg);

    void onActionDetailLoaded(RebateActionDetailRespBean.DataBean data);

    void onDetailError(String errorType, String errorMsg);

    void onRequestFailed();

    void onRequestEmpty();
}
