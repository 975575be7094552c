/*
 * Display contract, extending BaseView, through which a caller hands the app rule rebate screen
 * its activity, rule and rebate detail beans, or a plain message, an error code with its text, or
 * a failure text.
 */
package com.mivaro.mobile.psc.myinfo.rebate.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.myinfo.rebate.bean.APPRuleRebateActivityDetailData;
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateDetailsData;

/**
 * @ClassName AppRuleRebateView
 */
public interface AppRuleRebateView extends BaseView {
    void showActivityDetail(APPRuleRebateActivityDetailData.DataBean data);
    void showRuleDetail(AppRuleRebateDetailsData.DataBean data);
    void showRebateDetail(RebateDetailsData.DataBean data);
    void showMessage(String msg);
    void showError(String errorCode, String errorMessage);
    void showFailure(String msg);
}
