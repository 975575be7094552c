/*
 * Routes the graphic-detail answer on the detail page. Success passes the whole result to the
 * float view with module number 8. Failure is only written to the debug log with the error bean,
 * and the row is left as it was.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.mediator;

import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;

/**
 * The goods' picture-and-text detail (request 2): the detail row (module 8) shows it.
 */
public class RequestCode2Mediator extends ViewMediator {

    public RequestCode2Mediator(CmmdtyDetailActivity activity) {
        super(activity);
    }

    @Override
    public String getTag() {
        tag = "GraphicInfoVM";
        return tag;
    }

    @Override
    public void onRequestSuccess(CommodityInfoSet result) {
        super.onRequestSuccess(result);
        if (floatView != null) {
            floatView.refresh(result, 8);
        }
    }

    @Override
    public void onRequestFail(CommodityInfoSet result, ErrorBean errorBean) {
        super.onRequestFail(result, errorBean);
        // No toast and no loading-state change here, so a failed detail request is silent to the
        // user.
        LogUtils2.debug(tag, "getGraphicInfoFail: " + errorBean);
    }
}
