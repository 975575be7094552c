/*
 * Declares view callbacks that toggle picture verification, move to the second registration step
 * and deliver a registration network result.
 */
package com.mivaro.mobile.lsy.login.callback;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;

public interface RegisterView extends BaseView {

    void disablePicVerify();

    void enablePicVerify();

    void goToRegister2();

    void onRegisterResult(SuningNetResult result);
}
