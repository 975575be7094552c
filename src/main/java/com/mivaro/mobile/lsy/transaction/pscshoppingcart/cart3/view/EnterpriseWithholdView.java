/*
 * Display contract for the enterprise withholding payment step, offering loading control, toast,
 * notice, error and result messages, and rendering of the withholding data.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.PaymentEnterpriseWithhold;

public interface EnterpriseWithholdView extends BaseView {
    void showLoading();

    void hideLoading();

    void showToast(String message);

    void showNotice(String s);

    void showError(String message);

    void showResult(String message);

    void showWithholdInfo(PaymentEnterpriseWithhold data);
}
