/*
 * Presenter for a product search screen. It forwards search, label and cart-count requests to
 * ProductSearchTasks and sends each JSON result to the GoodsListView by the task id. Ids 3, 13 and
 * 11 match the ids that ProductSearchTasks sets on the goods search, label list and cart count
 * requests.
 */
package com.mivaro.mobile.psc.commodity.list.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.commodity.constants.CommodityCodes;
import com.mivaro.mobile.psc.commodity.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;
import com.mivaro.mobile.psc.commodity.list.model.PSCSearchRequest;
import com.mivaro.mobile.psc.commodity.list.view.GoodsListView;
import com.mivaro.mobile.psc.common.presenter.FragmentPresenter;
import com.mivaro.mobile.psc.common.utils.StatisticsToolsUtil;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCShopCartNumResp;

/**
 * 商品
 */
public class ProductSearchPresenter extends FragmentPresenter<GoodsListView> {

    private ProductSearchTasks requester;

    public ProductSearchPresenter(BaseFragment f) {
        requester = new ProductSearchTasks(this, f);
    }

    public void search(PSCSearchRequest request) {
        requester.loadProducts(request);
    }

    public void loadLabels(PSCSearchRequest request) {
        requester.loadLabels(request);
    }

    public void loadCartNum() {
        requester.loadCartNum();
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // Results are dropped when they are null or when no view is attached.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 11://购物车数量
                if (result.isSuccess()) {
                    PSCShopCartNumResp entity = (PSCShopCartNumResp) result.getData();
                    view.showCartCount(entity);
                } else {
                    // This screen reports a failed cart count through showMessage, not showError.
                    view.showMessage(result.getErrorMessage());
                }
                break;
            case 3: //商品列表
                if (result.isSuccess()) {
                    PSCGoodsModel searchModel = (PSCGoodsModel) result.getData();
                    // A transport success is not enough: the model's own code must also equal
                    // CommodityCodes.SUCCESS_CODE before any goods are shown.
                    if (CommodityCodes.SUCCESS_CODE.equals(searchModel.getCode())) {
                        if (searchModel.getData() != null && searchModel.getData().getDataList() != null
                                && searchModel.getData().getDataList().getProductList() != null
                                && searchModel.getData().getDataList().getProductList().size() > 0) {
                            // Along with the products, the view gets the brand and field lists,
                            // the total page count and the total item count. An empty or missing
                            // product list shows the network error view instead.
                            view.showGoodsList(searchModel.getData().getDataList().getProductList(), searchModel.getData().getDataList().getBrandList(), searchModel.getData().getDataList().getFieldList(), searchModel.getData().getTotalPageCount(), searchModel.getData().getTotalCount());
                        } else {
                            view.showNetworkError();
                        }
                    } else if (!TextUtils.isEmpty(searchModel.getMsg())) {
                        view.showError(searchModel.getMsg());
                    } else {
                        view.showError("");
                    }
                } else {
                    view.hideLoading();
                    StatisticsToolsUtil.bizCustomData(task);
                }
                break;
            case 13:  //查询服务标签列表
                // The instanceof check protects the cast below. Any failure only hides loading,
                // without showing an error.
                if(result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof LabelListResp) {
                    LabelListResp labelListResp = (LabelListResp) result.getData();
                    view.showLabels(labelListResp.getData());
                } else {
                    view.hideLoading();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        // Array results are only passed on to the superclass.
        super.onJsonArrayResult(task, result);
    }
}
