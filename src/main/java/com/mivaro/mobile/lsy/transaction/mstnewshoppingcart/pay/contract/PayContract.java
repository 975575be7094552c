/*
 * Declares the cash payment contract: the model submits a payment or queries its status by order
 * code and trade number. The view receives one callback per outcome. Two of the failure callbacks
 * carry the server's result object rather than a code and a message.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.contract;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PayOnlineParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.LoopResult;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.OrderInfoResult;

/**
 * 现金收款：提交支付（应答为订单支付状态）与轮询支付结果
 */
public interface PayContract {

    interface PayContractView extends BaseView {
        void onSubmitFailed();

        void onSubmitComplete();

        void onOrderUnpaid(OrderInfoResult.OrderInfoData orderInfo);

        void onOrderFailed(OrderInfoResult orderInfoResult);

        void onPaySuccess();

        void onPollFailed(LoopResult loopResult);

        void onPayWaiting();
    }

    /**
     * The status query takes plain strings, not a params bean like submitPay.
     */
    interface PayContractModel {
        void submitPay(PayOnlineParams params);

        void queryPayStatus(String orderCode, String tradeNo);
    }
}
