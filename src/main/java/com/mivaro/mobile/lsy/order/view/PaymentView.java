package com.mivaro.mobile.lsy.order.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.base.service.localtion.model.LocalAddress;
import com.mivaro.mobile.lsy.order.bean.OrderRepayInfo;
import com.mivaro.mobile.lsy.order.bean.OrderRepaySubmitRes;
import com.mivaro.mobile.lsy.order.bean.OrderRepayTimeRange;

import java.util.List;

/**
 * The repayment screen's answers: the goods to repay, the delivery times, the area of an address,
 * and what the submit came to.
 */
public interface PaymentView extends BaseView {
    void showRepayInfo(OrderRepayInfo repayInfo);

    void showLoadFailed();

    void showNoData();

    void showToast(String message);

    void showSubmitResult(OrderRepaySubmitRes.RepaySubmit submit);

    void showSubmitError(String message);

    void showTimeRanges(List<OrderRepayTimeRange> repayTimeRanges);

    void showTimeRangeError(String message);

    void onLocalAddressLoaded(LocalAddress local);
}
