/*
 * Contract that PayRouter forwards to for building the list of pay options, for starting a bank
 * pay or refund screen from an Activity or a Fragment, and for turning the returned activity
 * result into a PayResultListener callback; PayRouter backs it with BankTerminalPayService.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.PayItemBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.bank.RefundParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.bank.BankPayParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.MobilePayType;

import java.util.List;

public interface PayService {

    /**
     * Declares no methods, so handleResult receives it only as a handle typed by this interface.
     */
    public interface PayResultListener {

    }

    List<PayItemBean> queryPayTypes(List<MobilePayType.PayType> payTypes,
                                    Context context, boolean isNative, boolean isShowEbuyCard);

    void startBankPay(Activity activity, BankPayParams bankPayParams, int requestCode);

    void startBankPay(Fragment fragment, BankPayParams bankPayParams, int requestCode);

    /**
     * PayRouter.dispatchActivityResult passes requestCode, resultCode and data straight through to
     * this method.
     */
    void handleResult(@NonNull final PayResultListener payResultListener,
                      int requestCode, int resultCode, Intent data);

    void startRefund(Activity activity, RefundParams params, int requestCode);

}
