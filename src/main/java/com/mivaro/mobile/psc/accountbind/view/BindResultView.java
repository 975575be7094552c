/*
 * Callbacks implemented by AccountBind2Activity for a resent code, a bind result message, bind
 * success and bind errors.
 */
package com.mivaro.mobile.psc.accountbind.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.BaseRespBean;

public interface BindResultView extends BaseView {


    void onCodeSent();

    void showBindResult(BaseRespBean result);

    void onBindSucceeded();

    void showBindError(BaseRespBean respBean);
}
