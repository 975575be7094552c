/*
 * Display contract for the pay screen, with no loading methods: only toast, notice and error
 * messages plus pay info rendering.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.HsrPayInfo;

public interface HsrPayView extends BaseView {

    void showToast(String message);

    void showNotice(String s);

    void showError(String message);

    void showHsrPayInfo(HsrPayInfo data);
}
