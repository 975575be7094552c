package com.mivaro.mobile.lsy.cmmdty.detail.mediator;

import com.mivaro.mobile.lsy.cmmdty.detail.utils.CmmdtyDetailUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;

/**
 * Whether the goods can be sold to the chosen address (answer 4 of the delivery request): the add-to-cart button takes the state the answer left (status 4 shows the reason it is not sold), and the freight row (module 5) shows the answer's freight.
 */
public class RequestCode4Mediator extends ViewMediator {

    public RequestCode4Mediator(CmmdtyDetailActivity activity) {
        super(activity);
    }

    @Override
    public String getTag() {
        tag = "SaleStateVM";
        return tag;
    }

    @Override
    public void onRequestSuccess(CommodityInfoSet result) {
        super.onRequestSuccess(result);
        if (floatView != null) {
            floatView.refresh(result, 5);
        }
        showButtonState(result);
    }

    @Override
    public void onRequestFail(CommodityInfoSet result, ErrorBean errorBean) {
        super.onRequestFail(result, errorBean);
        showButtonState(result);
    }

    private void showButtonState(CommodityInfoSet result) {
        if (viewHolder != null && activity != null) {
            CmmdtyDetailUtils.setButtonState(viewHolder.addCartButton, result.getAddToCartBtnStatus(),
                    result.findSourceFailMessage, activity);
        }
    }
}
