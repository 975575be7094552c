package com.mivaro.mobile.paysdk.pay.common.utils;

import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.PaySdkPrepareActivity;

/**
 * A cashier answer that did not succeed, on a prepare screen: PayResultDispatcher's handling of
 * its code (sign-in, real-name, password, or the message and the end of the pay flow).
 */
public class CashierErrorHandler extends PayResultDispatcher {

    public CashierErrorHandler(PaySdkPrepareActivity activity) {
        super(activity);
    }

    public void handle(CashierBean cashierBean) {
        handleResponse(new NetResponse(cashierBean == null ? null : cashierBean.getOriginalJson()));
    }
}
