/*
 * Declares the callbacks a goods detail screen exposes for having data pushed onto it: whole beans
 * for goods info, errors, specs, services, web info and cart count, plus ready-made strings for
 * price, stock, promotion, coupon text, title and address.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.view;

import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodServer;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCWebInfo;
import com.mivaro.mobile.lsy.base.view.BaseView;

import java.util.List;

public interface GoodsDetailDataView extends BaseView{
    //展示商品详情，信息都在数据里
    void showGoodsInfo(PSCGoodsInfo pscGoodsInfo);
    //显示提示
    void showMessage(String message);
    void showError(ErrorBean bean);
    //展示购物车商品号
    void showShopCartNum(PSCShopCartNumResp num);
    void showGoodStandard(PSCGoodStandard standard);
    void showGoodServer(PSCGoodServer server);

    void showWebInfo(PSCWebInfo info);

    /**
     * Takes the element type nested inside ReceiveAddressModel, not the model itself, so callers
     * unwrap the list first.
     */
    void showAddressList(List<ReceiveAddressModel.DataBean> addressList);
    void showPrice(String price);
    void showStock(String stock);
    void showPromotion(String promotion);
    void showCouponText(String couponText);
    void showTitle(String title);
    void showAddress(String address);
    /**
     * Counterpart of hideCartLoading; the interface keeps no state, so the pairing is up to
     * callers.
     */
    void showCartLoading();
    void hideCartLoading();
    /**
     * Counterpart of hideCartEmptyView, with the same pairing left to callers.
     */
    void showCartEmptyView();
    void hideCartEmptyView();
}
