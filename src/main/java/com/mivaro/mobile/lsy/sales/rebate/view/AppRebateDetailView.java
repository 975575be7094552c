package com.mivaro.mobile.lsy.sales.rebate.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;

/**
 * The supplier rebate detail lists (logistics, pre-sale): the rebate's details and goods, or why they failed.
 */
public interface AppRebateDetailView extends BaseView {

    void showRebateDetail(AppRuleRebateDetailsData.DataBean dataBean);

    void showError(String error);

    void showLoading();

    void hideLoading();
}
