package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.model;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.request.RequestHost;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.contract.PayTypeListener;

/**
 * 支付方式列表的请求（任务 86），应答回到 presenter
 */
public class PayTypeModel implements PayTypeListener.Model {
    private final RequestHost host;

    public PayTypeModel(RequestHost host, SuningLsyBaseActivity activity) {
        this.host = host;
        host.setActivity(activity);
    }

    @Override
    public void selectPayType(String payType) {
        PayTypeRequest request = new PayTypeRequest();
        request.setPayType(payType);
        request.setId(86);
        host.execute(request);
    }
}
