/*
 * Turns cart submission and instalment lookups into network tasks and runs them through an
 * ActivityNetHelper tied to the given activity. Each method fills in a new task, tags it with a
 * fixed id, and hands it to the helper.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart3.presenter2;

import android.content.Context;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request2.Cart2SubmitTask;
import com.mivaro.mobile.psc.workbench.miningsales.request.PayInitWithLoanRequest;

public class CartSubmitPresenter {

    private ActivityNetHelper requestManager;

    /**
     * The helper is bound to the activity here, so every task sent through this presenter runs for
     * that activity.
     */
    public CartSubmitPresenter(ActivityNetHelper requestManager, SuningActivity activity) {
        this.requestManager = requestManager;
        this.requestManager.setActivity(activity);
    }

    public void submitCartOrder(String orderNos,String supportMothodCode, String isRequestInstalmentInfo, Context context, String confirm, String isInitPay){
        Cart2SubmitTask task = new Cart2SubmitTask();
        task.setParams(orderNos,supportMothodCode,isRequestInstalmentInfo,context,confirm,isInitPay);
        // The ids are fixed, 4 for submission and 5 for the instalment query, so the two kinds of
        // task stay apart.
        task.setId(4);
        requestManager.executeTask(task);
    }

    public void queryInstalmentInfo(String b2cOrderIds, String totalPrice, Context context, String confirm, String isInitPay){
        PayInitWithLoanRequest task = new PayInitWithLoanRequest();
        task.setParamsWithLoan(b2cOrderIds,totalPrice,context,confirm,isInitPay);
        task.setId(5);
        requestManager.executeTask(task);
    }
}
