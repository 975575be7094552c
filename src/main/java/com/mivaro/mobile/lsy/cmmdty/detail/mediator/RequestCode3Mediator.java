package com.mivaro.mobile.lsy.cmmdty.detail.mediator;

import com.mivaro.mobile.lsy.cmmdty.detail.utils.ToastUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;

/**
 * The delivery and service answer (request 3): the delivery row (module 4) shows the ship-off text or its error, then the page leaves its loading state and may show the promotion guide.
 */
public class RequestCode3Mediator extends ViewMediator {

    public RequestCode3Mediator(CmmdtyDetailActivity activity) {
        super(activity);
    }

    @Override
    public String getTag() {
        tag = "ServerInfoVM";
        return tag;
    }

    @Override
    public void onRequestSuccess(CommodityInfoSet result) {
        super.onRequestSuccess(result);
        if (floatView != null) {
            floatView.refresh(result, 4);
        }
        closeActivity();
        if (activity != null) {
            activity.showPromotionGuide();
        }
    }

    @Override
    public void onRequestFail(CommodityInfoSet result, ErrorBean errorBean) {
        super.onRequestFail(result, errorBean);
        if (floatView != null) {
            floatView.refresh(result, 4);
        }
        closeActivity();
        if (activity != null && errorBean != null) {
            ToastUtils.show(activity, errorBean.getErrorMsg());
        }
    }
}
