/*
 * Sends the pay type list request as task 86 through whichever host it was built with. The
 * activity constructor binds a RequestHost to the activity, and the fragment constructor binds a
 * RequestDispatcherHost to the fragment. Each constructor leaves exactly one of the two fields
 * non-null.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.model;

import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.net.RequestDispatcherHost;
import com.mivaro.mobile.lsy.base.request.RequestHost;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.contract.PayTypeListener;

/**
 * 支付方式列表的请求（任务 86），应答回到 presenter（页面的或 Fragment 的）
 */
public class PayTypeModel implements PayTypeListener.Model {
    private final RequestHost host;
    private final RequestDispatcherHost fragmentHost;

    public PayTypeModel(RequestHost host, SuningLsyBaseActivity activity) {
        this.host = host;
        this.fragmentHost = null;
        host.setActivity(activity);
    }

    public PayTypeModel(RequestDispatcherHost fragmentHost, BaseFragment fragment) {
        this.host = null;
        this.fragmentHost = fragmentHost;
        fragmentHost.setFragment(fragment);
    }

    @Override
    public void selectPayType(String payType) {
        PayTypeRequest request = new PayTypeRequest();
        request.setPayType(payType);
        request.setId(86);
        // The activity host is used when it is set; otherwise the fragment host is used, which the
        // other constructor always sets.
        if (host != null) {
            host.execute(request);
        } else {
            fragmentHost.execute(request);
        }
    }
}
