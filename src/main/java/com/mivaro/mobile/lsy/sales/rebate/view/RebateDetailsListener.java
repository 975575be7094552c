package com.mivaro.mobile.lsy.sales.rebate.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.rebate.bean.DeductionDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.bean.ReturnOrderRebateDetailsData;

/**
 * The deduction and procurement rebate detail screens: a purchase order's deduction or a return order's rebate, or\nwhy they failed (a failed request has no code).
 */
public interface RebateDetailsListener extends BaseView {

    void onDeductionDetailsLoaded(DeductionDetailsData.DataBean data);

    void onDeductionDetailsFailed(String code, String msg);

    void onReturnOrderDetailsLoaded(ReturnOrderRebateDetailsData.DataBean data);

    void onReturnOrderDetailsFailed(String code, String msg);

    void onNetworkError();

    void onRequestFinished();
}
