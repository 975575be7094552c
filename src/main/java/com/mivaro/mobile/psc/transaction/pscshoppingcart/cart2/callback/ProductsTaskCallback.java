/*
 * Presenter that loads or refreshes the cart-two product list and shows it on a ProductsListView.
 * loadProducts calls queryProductList and refreshProducts calls queryRecommend, both on one
 * CartRequester built with this presenter. onJsonResult treats task ids 2 and 8 the same way.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.callback;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCShopCart2ProductsResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.view.ProductsListView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request.CartRequester;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;

public class ProductsTaskCallback extends BaseActivityPresenter<ProductsListView> {


    private CartRequester loader;

    public ProductsTaskCallback(SuningActivity activity) {
        loader = new CartRequester(this, activity);
    }

    public void loadProducts() {
        loader.queryProductList();
    }

    public void refreshProducts() {
        loader.queryRecommend();
    }


    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            // Ids 2 and 8 share one branch, so a reply to either is shown only when it is a
            // PSCShopCart2ProductsResp.
            case 2://查询商品列表
            case 8://刷新商品列表
                if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof PSCShopCart2ProductsResp) {
                    PSCShopCart2ProductsResp productsResp = (PSCShopCart2ProductsResp) result.getData();
                    // A valid reply with null data does nothing at all: no products, no loading
                    // state and no report.
                    if (productsResp.getData() != null) {
                        view.showProducts(productsResp.getData());
                    }
                } else {
                    // Any failed or wrongly typed reply keeps the loading state and reports the
                    // task.
                    view.showLoading();
                    StatisticsReporter.reportResponseError(task);
                }
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onJsonArrayResult(task, result);

    }
}
