/*
 * Declares a callback that receives login parameters, and a view contract that loads authorization
 * and reports errors by code and message.
 */
package com.mivaro.mobile.psc.base.authorized.contract;

import com.mivaro.mobile.psc.base.authorized.bean.AuthLoginParams;
import com.mivaro.mobile.psc.common.view.BaseView;

public interface AuthContract {
    //登录回调接口
    interface AuthLoginCallback {
        void accept(AuthLoginParams loginParams);
    }

    interface AuthPresenter extends BaseView {
        void loadAuth();

        void showError(int code, String message);
    }
}
