package com.mivaro.mobile.lsy.sales.rebate.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.rebate.bean.APPRuleRebateActivityDetailData;
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateDetailsData;

/**
 * A rebate detail screen (an app rule activity, an announcement, a rebate's details) as
 * RebateDetailPresenter reports to it.
 */
public interface RebateDetailView extends BaseView {

    /** The request itself failed (no answer). */
    void showMessage();

    /** The answer came with an error message instead of the details. */
    void showLoadFail(String msg);

    /** The rebate details could not be had; msg says why. */
    void showTip(String msg);

    void showRebateDetails(RebateDetailsData.DataBean dataBean);

    void showAppRuleRebateDetails(AppRuleRebateDetailsData.DataBean dataBean);

    void showAppRuleDetails(APPRuleRebateActivityDetailData.DataBean dataBean);
}
