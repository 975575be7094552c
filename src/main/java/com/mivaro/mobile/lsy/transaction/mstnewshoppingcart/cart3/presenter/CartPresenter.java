/*
 * Presenter for a CartView. Its constructor builds an ActivityBinder from itself and the activity.
 * onJsonResult passes each result to the base presenter and then switches on the task id. The
 * switch has only a default branch, so no result is handled further here.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart3.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart3.binder.ActivityBinder;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart3.view.CartView;

/**
 * 购物车
 */

public class CartPresenter extends BasePresenter<CartView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActivityBinder cartModel;

    public CartPresenter(SuningLsyBaseActivity activity) {
        cartModel = new ActivityBinder(this, activity);
    }

    @Override
    public void onJsonResult(SuningJsonTask suningJsonTask, SuningNetResult suningNetResult) {
        if (PatchProxy.proxy(new Object[]{suningJsonTask, suningNetResult}, this, changeQuickRedirect, false, 23784, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onJsonResult(suningJsonTask, suningNetResult);
        // Nothing past this point runs unless both the result and the view are non-null.
        if (suningNetResult == null || view == null) {
            return;
        }
        switch (suningJsonTask.getId()) {

            default:
                break;
        }
    }
}
