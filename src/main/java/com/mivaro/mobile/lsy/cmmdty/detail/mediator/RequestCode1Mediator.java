package com.mivaro.mobile.lsy.cmmdty.detail.mediator;

import com.mivaro.mobile.lsy.cmmdty.detail.utils.ToastUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;

/**
 * The goods' basic information (request 1): the page shows its rows and asks for the goods' evaluation counts
 * (request 6), or closes its loading state and tells the error.
 */
public class RequestCode1Mediator extends ViewMediator {

    public RequestCode1Mediator(CmmdtyDetailActivity activity) {
        super(activity);
    }

    @Override
    public String getTag() {
        tag = "BasicInfoVM";
        return tag;
    }

    @Override
    public void onRequestSuccess(CommodityInfoSet result) {
        super.onRequestSuccess(result);
        if (activity != null) {
            activity.onPageShow();
        }
        if (detailService != null) {
            detailService.loadAddToCartData();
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
