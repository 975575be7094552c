/*
 * Presenter for a product list screen. It forwards each load call to a ProductListTasks helper and
 * sends each finished JSON task to the AlwaysBuyView according to the task id. The helper receives
 * this presenter as its FragmentNetHelper, so every request it runs reports back through
 * onJsonResult. Ids 11, 12 and 1012 are the ones ProductListTasks gives to the cart count,
 * always-buy list and bundle add-to-cart requests.
 */
package com.mivaro.mobile.psc.commodity.list.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.psc.commodity.list.model.PSCAlwaysBuyModel;
import com.mivaro.mobile.psc.commodity.list.view.AlwaysBuyView;
import com.mivaro.mobile.psc.common.presenter.FragmentPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.StatisticsToolsUtil;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCShopCartNumResp;

import java.util.List;

public class ProductListPresenter extends FragmentPresenter<AlwaysBuyView>  {

    private ProductListTasks requester;

    public ProductListPresenter(BaseFragment f) {
        // Passing this presenter as the executor also binds the fragment to it through setFragment
        // in the helper's constructor.
        requester = new ProductListTasks(this, f);
    }

    public void loadAlwaysBuy(String scm, String deliveryAreaCode) {
        requester.loadAlwaysBuy(scm, deliveryAreaCode);
    }

    public void loadCartNum() {
        requester.loadCartNum();
    }

    public void loadItemClusters(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> partNumberList, String deliveryAreaCode, String distributorCode) {
        requester.loadItemClusters(partNumberList, deliveryAreaCode, distributorCode);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        // The superclass handles the result first. Results that arrive with no view attached, or
        // with a null result, are then ignored.
        super.onJsonResult(task, result);
        if (result == null || view == null)
            return;
        switch (task.getId()) {
            case 11://购物车数量
                if (result.isSuccess()) {
                    PSCShopCartNumResp entity = (PSCShopCartNumResp) result.getData();
                    view.showCartCount(entity);
                } else {
                    view.showError(result.getErrorMessage());
                }
                break;
            // Products are shown only when every nested level is non-null and the list is
            // non-empty. An empty list shows the network error view, and null nested data leaves
            // the view unchanged.
            case 12: //商品列表
                if (result.isSuccess()) {
                    PSCAlwaysBuyModel searchModel = (PSCAlwaysBuyModel) result.getData();
                    if (searchModel != null && searchModel.getData() != null && searchModel.getData().getDataList() != null) {
                        if (GeneralUtils.isNotNullOrZeroSize(searchModel.getData().getDataList().getProductList())) {
                            view.showProducts(searchModel.getData().getDataList().getProductList(), searchModel.getData().getTotalPageCount());
                        } else {
                            view.showNetworkError();
                        }
                    }
                } else {
                    // On failure, this case only hides loading and records the task with the
                    // statistics helper; it shows no error text.
                    view.hideLoading();
                    StatisticsToolsUtil.bizCustomData(task);
                }
                break;
            case 1012://加购套餐
                if (result.isSuccess()) {
                    view.onAddCartSuccess();
                } else {
                    // A failed bundle add-to-cart is recorded in statistics before its error
                    // message is shown.
                    StatisticsToolsUtil.bizCustomData(task);
                    view.showError(result.getErrorMessage());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        // Array results are only handed to the superclass, because this screen switches on none of
        // them.
        super.onJsonArrayResult(task, result);
    }
}
