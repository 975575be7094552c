package com.mivaro.mobile.lsy.sales.rebate.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.rebate.bean.RuleRebateListRespBean;

/**
 * The rule rebate list: a page of the store's expected rule rebates, or why it failed.
 */
public interface RuleRebateListView extends BaseView {

    void onPageLoaded(RuleRebateListRespBean.PaginationVO data);

    void onLoadError(String message);

    void onLoadStart();

    void onLoadFinish();
}
