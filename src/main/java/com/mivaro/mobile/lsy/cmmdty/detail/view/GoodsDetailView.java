/*
 * Declares a smaller set of goods detail screen callbacks: bean-based display of info, errors,
 * specs, services and goods count, plus a toast, a loading show and hide pair, and an empty view.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.view;

import com.mivaro.mobile.lsy.base.view.BaseView;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodServer;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsNum;

public interface GoodsDetailView extends BaseView{
    //展示商品详情，信息都在数据里
    void showGoodsInfo(PSCGoodsInfo pscGoodsInfo);
    //显示提示
    void showToast(String message);
    void showError(ErrorBean bean);
    /**
     * The show and hide names carry different numeric suffixes, so callers must use each exact
     * name.
     */
    void showLoading2();
    void hideLoading3();
    //展示购物车商品号
    void showGoodsNum(PSCGoodsNum num);
    /**
     * Takes the same PSCGoodsNum type as showGoodsNum, so one response object can feed either
     * call.
     */
    void updateGoodsNum(PSCGoodsNum num);

    void showGoodStandard(PSCGoodStandard standard);

    void showGoodServer(PSCGoodServer server);

    void showEmptyView();
}
