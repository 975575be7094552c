/*
 * Declares view callbacks for a registration check: picture verification turned off or on, and a
 * network result or error.
 */
package com.mivaro.mobile.lsy.login.callback;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;

public interface RegisterCheckView extends BaseView {

    void onPicVerifyOff();

    void onPicVerifyOn();

    void onCheckResult(SuningNetResult result);

    void onCheckError(SuningNetResult result);
}
