package com.mivaro.mobile.lsy.cmmdty.detail.mediator;

import com.mivaro.mobile.lsy.cmmdty.detail.utils.ToastUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;

/**
 * No longer following the goods (request 12): the proxy set the new state; the goods row (its base view) shows it and the page leaves the loading state the switch started.
 */
public class RequestCode12Mediator extends ViewMediator {

    public RequestCode12Mediator(CmmdtyDetailActivity activity) {
        super(activity);
    }

    @Override
    public String getTag() {
        tag = "CancelAttentionVM";
        return tag;
    }

    @Override
    public void onRequestSuccess(CommodityInfoSet result) {
        super.onRequestSuccess(result);
        if (floatView != null) {
            floatView.refresh(result, 0);
        }
        closeActivity();
    }

    @Override
    public void onRequestFail(CommodityInfoSet result, ErrorBean errorBean) {
        super.onRequestFail(result, errorBean);
        closeActivity();
        // a network error's message may be null (Volley's for an HTTP error status): no toast then
        if (activity != null && errorBean != null && errorBean.getErrorMsg() != null) {
            ToastUtils.show(activity, errorBean.getErrorMsg());
        }
    }
}
