/*
 * Answers the arrival-notice request on the detail page. Either outcome first passes through the
 * base mediator and closes the page's loading state. A toast then says the notice is set, or shows
 * the error's message.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.mediator;

import com.mivaro.mobile.lsy.cmmdty.detail.utils.ToastUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;

/**
 * The arrival notice (request 10): the user is told it is set, or why not.
 */
public class RequestCode10Mediator extends ViewMediator {

    public RequestCode10Mediator(CmmdtyDetailActivity activity) {
        super(activity);
    }

    @Override
    public String getTag() {
        // The field inherited from the base mediator holds this name only after getTag has run,
        // because each call reassigns it.
        tag = "ArrivalNoticeVM";
        return tag;
    }

    @Override
    public void onRequestSuccess(CommodityInfoSet result) {
        super.onRequestSuccess(result);
        closeActivity();
        // closeActivity has already run above, so the loading state closes even when no activity
        // is left to show the toast on.
        if (activity != null) {
            ToastUtils.show(activity, "到货后将通知您");
        }
    }

    @Override
    public void onRequestFail(CommodityInfoSet result, ErrorBean errorBean) {
        super.onRequestFail(result, errorBean);
        closeActivity();
        if (activity != null && errorBean != null) {
            ToastUtils.show(activity, errorBean.getErrorMsg());
        }
    }
}
