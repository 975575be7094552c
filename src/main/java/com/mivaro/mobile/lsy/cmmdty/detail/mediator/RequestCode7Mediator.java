/*
 * Handles the evaluation-list answer. Success refreshes module 9 of the float view with the
 * result, the same module the count answer refreshes. A failure only goes to the debug log.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.mediator;

import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;

/**
 * The first evaluations (request 7): the evaluation row (module 9) lists them.
 */
public class RequestCode7Mediator extends ViewMediator {

    public RequestCode7Mediator(CmmdtyDetailActivity activity) {
        super(activity);
    }

    @Override
    public String getTag() {
        tag = "EvaluateListVM";
        return tag;
    }

    @Override
    public void onRequestSuccess(CommodityInfoSet result) {
        super.onRequestSuccess(result);
        if (floatView != null) {
            floatView.refresh(result, 9);
        }
    }

    @Override
    public void onRequestFail(CommodityInfoSet result, ErrorBean errorBean) {
        super.onRequestFail(result, errorBean);
        // tag holds this mediator's name only once getTag has been called, so the log line's label
        // depends on that.
        LogUtils2.debug(tag, "getEvaluateListFail: " + errorBean);
    }
}
