/*
 * Callbacks through which the goods list screen receives its data: products, brands and filter
 * fields, labels, the cart count, error and plain messages, and a signal to hide the loading
 * indicator.
 */
package com.mivaro.mobile.psc.commodity.list.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.commodity.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCShopCartNumResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表视图
 */
public interface GoodsListView extends BaseView {

    /**
     * All three lists arrive with the load type and the total page count in a single call.
     */
    void showGoodsList(List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> productList,
                       List<PSCGoodsModel.DataBean.DataListBean.BrandListBean> brandList,
                       List<PSCGoodsModel.DataBean.FiledResultVo> filterList, int loadType, int totalPage);

    void showLabels(ArrayList<LabelListResp.LabelResultVo> resultVos);

    void showError(String message);

    void showCartCount(PSCShopCartNumResp cartNumResp);

    void showMessage(String message);

    void hideLoading();
}
