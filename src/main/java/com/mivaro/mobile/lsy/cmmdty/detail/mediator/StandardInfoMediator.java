/*
 * Passes a successful request result to the floating module list for a refresh with code 3. A
 * failure is only logged, with no change on screen.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.mediator;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;

public class StandardInfoMediator extends ViewMediator {

    public StandardInfoMediator(CmmdtyDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onRequestSuccess(CommodityInfoSet result) {
        super.onRequestSuccess(result);
        showStandardInfo(result);
    }

    @Override
    public String getTag() {
        tag = "StandardInfoVM";
        return tag;
    }

    /**
     * 规格信息, 成功
     *
     * @param result
     */
    private void showStandardInfo(CommodityInfoSet result) {
        // The adapter taken from the activity may be null, in which case nothing is refreshed.
        if (floatView != null) {
            floatView.refresh(result, 3);
        }
    }

    @Override
    public void onRequestFail(CommodityInfoSet result, ErrorBean errorBean) {
        super.onRequestFail(result, errorBean);
        showStandardError(result, errorBean.getErrorMsg());
    }

    /**
     * 规格信息, 失败
     *
     * @param result
     * @param error
     */
    private void showStandardError(CommodityInfoSet result, String error) {
        LogUtils2.debug(tag, "showGoodStandardFail: " + error);
    }
}
