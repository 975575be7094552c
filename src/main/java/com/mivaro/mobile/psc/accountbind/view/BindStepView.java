/*
 * Callbacks implemented by AccountBind1Activity for the phone check result, the SMS request,
 * opening the next step and request errors.
 */
package com.mivaro.mobile.psc.accountbind.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.BaseRespBean;

public interface BindStepView extends BaseView {


    void onVerifyRequested();

    void showCheckResult(BaseRespBean respBean);

    void openNextStep();


    void showRequestError(BaseRespBean respBean);
}
