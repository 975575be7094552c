package com.mivaro.mobile.psc.loginregister.view;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.psc.common.view.BaseView;

/**
 * The register's first step: whether the picture verify code is asked, then the SMS code sent
 * (the next step opens) or refused.
 */
public interface RegisterView extends BaseView {
    void onVerifyCodeDisabled();

    void onVerifyCodeEnabled();

    void onNextStep();

    void handleResult(SuningNetResult result);
}
