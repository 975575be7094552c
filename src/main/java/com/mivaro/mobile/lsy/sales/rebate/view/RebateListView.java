package com.mivaro.mobile.lsy.sales.rebate.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;

/**
 * The app rule rebate details list: the rebate details answer, or the failed answer (null when the request failed).
 */
public interface RebateListView extends BaseView {

    void onAppRuleDetailsLoaded(AppRuleRebateDetailsData rebateDetailsData);

    void onAppRuleDetailsFailed(BaseRespBean resp);

    void showListEmpty();

    void showListError();
}
