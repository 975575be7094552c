package com.mivaro.mobile.lsy.sales.rebate.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.rebate.bean.RuleRebateDetailsRespBean;

/**
 * The rule rebate details screen: a page of the rule's expected rebate goods, or why it failed.
 */
public interface RuleRebateDetailsView extends BaseView {

    void onDataLoaded(RuleRebateDetailsRespBean.RuleExpectedRebateDetailListVO dataBeanVO);

    void onRequestError(String errorType);

    void onLoadStart();

    void onLoadComplete();
}
