/*
 * Handles the evaluation-count answer. On success the float view refreshes module 9 from the
 * result, and then the result's evaluation info goes to the detail service. A failure is only
 * logged.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.mediator;

import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;

/**
 * The evaluation counts (request 6): the evaluation row (module 9) shows them, and the first good evaluations
 * (request 7) are asked for its preview.
 */
public class RequestCode6Mediator extends ViewMediator {

    public RequestCode6Mediator(CmmdtyDetailActivity activity) {
        super(activity);
    }

    @Override
    public String getTag() {
        tag = "EvaluateCountVM";
        return tag;
    }

    @Override
    public void onRequestSuccess(CommodityInfoSet result) {
        super.onRequestSuccess(result);
        if (floatView != null) {
            floatView.refresh(result, 9);
        }
        // The service gets the counts only after the row has refreshed, and only when a service is
        // present; without one, nothing further is submitted.
        if (detailService != null) {
            detailService.submitEvaluate(result.getEveluateInfo());
        }
    }

    @Override
    public void onRequestFail(CommodityInfoSet result, ErrorBean errorBean) {
        super.onRequestFail(result, errorBean);
        // No toast on failure; the row keeps whatever it showed before.
        LogUtils2.debug(tag, "getEvaluateCountFail: " + errorBean);
    }
}
