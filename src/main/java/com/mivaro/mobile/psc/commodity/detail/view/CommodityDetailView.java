package com.mivaro.mobile.psc.commodity.detail.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.commodity.detail.model.PSCGoodServer;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCWebInfo;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCShopCartNumResp;

/**
 * 商品详情
 */

public interface CommodityDetailView extends BaseView {

    /**
     * 展示服务彩店
     *
     * @param server 服务彩店
     */
    void showServer(final PSCGoodServer server);

    /**
     * 展示标准库信息
     *
     * @param standard 标准库信息
     */
    void showStandard(final PSCGoodStandard standard);

    /**
     * 展示商品信息
     *
     * @param goodsInfo 商品信息
     */
    void showGoodsInfo(final PSCGoodsInfo goodsInfo);

    /**
     * 展示网络信息
     *
     * @param webInfo 网络信息
     */
    void showWebInfo(PSCWebInfo webInfo);

    /**
     * 展示购物车数量信息
     *
     * @param cartNumResp 购物车数量信息
     */
    void showCartNum(PSCShopCartNumResp cartNumResp);

    /**
     * 展示 toast
     *
     * @param msg msg
     */
    void showToast(String msg);

    /**
     * Separate from showLoading. Name kept as declared.
     */
    void hideLoading2();

    /**
     * Three message channels, showToast, showMessage and showCartError, each take a plain string.
     * Implementations decide how each is shown.
     */
    void showMessage(String message);

    void showCartError(String msg);

    void dismissDialog();

    /**
     * Takes only a message string, unlike CommodityErrorView.showError, which takes an ErrorBean.
     */
    void showNetError(String msg);

    void showLoading();

    void hideLoading();
}
