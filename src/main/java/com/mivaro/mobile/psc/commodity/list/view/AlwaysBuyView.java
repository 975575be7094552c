package com.mivaro.mobile.psc.commodity.list.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.psc.commodity.list.model.PSCAlwaysBuyModel;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;

import java.util.List;

/**
 * 常购视图
 */

public interface AlwaysBuyView extends BaseView {

    /**
     * items holds one page of results, and totalPage is the page count the view compares against.
     */
    void showProducts(List<PSCAlwaysBuyModel.DataBean.DataListBean.ProductListBean> items, int totalPage);

    /**
     * The response is passed as received, so implementations check it before use.
     */
    void showCartCount(PSCShopCartNumResp cartNumResp);

    /**
     * Used when the view should also refresh the cart count, unlike showAddCartSuccess.
     */
    void onAddCartSuccess();

    void showError(String message);

    void showAddCartSuccess();

    /** The page could not be had: the first page shows the error view, a later one ends paging. */
    void onLoadError();

    /** The page came back without goods. */
    void onLoadEmpty();
}
