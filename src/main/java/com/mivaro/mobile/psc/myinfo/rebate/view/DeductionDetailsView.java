/*
 * Display contract extending BaseView for deduction details, with one showDetail overload per bean
 * type (deduction or return order rebate) and separate error and failure callbacks that each take
 * a code and message.
 */
package com.mivaro.mobile.psc.myinfo.rebate.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.lsy.sales.rebate.bean.DeductionDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.bean.ReturnOrderRebateDetailsData;

/**
 * @ClassName DeductionDetailsView
 */
public interface DeductionDetailsView extends BaseView {
    void showDetail(DeductionDetailsData.DataBean dataBean);
    void showDetail(ReturnOrderRebateDetailsData.DataBean data);
    void showError(String code, String message);
    void showFailure(String code, String message);
}
