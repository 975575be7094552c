/*
 * Holds a RequestHost and, on construction, hands it the given activity through setActivity; a
 * null presenter makes the constructor throw.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart3.binder;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.request.RequestHost;

/**
 * 页面绑定对象
 */
public class ActivityBinder {
    private RequestHost presenter;

    public ActivityBinder(RequestHost presenter, SuningLsyBaseActivity holderActivity) {
        this.presenter = presenter;
        this.presenter.setActivity(holderActivity);
    }
}
