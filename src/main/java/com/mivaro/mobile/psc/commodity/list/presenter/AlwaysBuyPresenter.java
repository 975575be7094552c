/*
 * Starts the always-buy page's three requests and routes each answer back by task id.
 * loadAlwaysBuyList, queryShopCartNum and addToCart each tag their task with one of the id
 * constants before execute. onCallBack switches on that id: list answers go through onListLoaded,
 * the cart count reaches the view only on success, and add-to-cart reports success or a failure
 * message. Answers that come while view is null, or with a null result, are dropped.
 */
package com.mivaro.mobile.psc.commodity.list.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.LsyBaseFragment;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.base.service.sale.request.ShopCartNumRequest;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsAddToCartTask;
import com.mivaro.mobile.psc.commodity.list.model.PSCAlwaysBuyModel;
import com.mivaro.mobile.psc.commodity.list.request.AlwaysBuyRequest;
import com.mivaro.mobile.psc.commodity.list.view.AlwaysBuyView;

import java.util.List;

/**
 * The always-buy page's requests: a page of the list, the cart count and adding a good to the
 * cart; each answer goes to the page (AlwaysBuyView).
 */
public class AlwaysBuyPresenter extends BasePresenter2<AlwaysBuyView> {

    /**
     * onCallBack tells the answers apart only by these ids, so each new request kind needs its own
     * distinct value.
     */
    private static final int LOAD_LIST = 1;
    private static final int CART_COUNT = 2;
    private static final int ADD_TO_CART = 3;

    public AlwaysBuyPresenter(LsyBaseFragment fragment) {
        setFragment(fragment);
    }

    /**
     * type and pageNum are passed through as text; the page size is fixed inside AlwaysBuyRequest.
     */
    public void loadAlwaysBuyList(String type, String pageNum) {
        AlwaysBuyRequest request = new AlwaysBuyRequest();
        request.setId(LOAD_LIST);
        request.setParams(type, pageNum);
        execute(request);
    }

    public void queryShopCartNum() {
        ShopCartNumRequest request = new ShopCartNumRequest();
        request.setId(CART_COUNT);
        execute(request);
    }

    /**
     * The cluster items go to GoodsAddToCartTask unchanged, together with the supplier, prototype
     * and combination flags.
     */
    public void addToCart(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> goods,
                          String supplierCode, String prototypeFlag, String combinationFlag) {
        GoodsAddToCartTask task = new GoodsAddToCartTask();
        task.setId(ADD_TO_CART);
        task.setParam(goods, supplierCode, prototypeFlag, combinationFlag);
        execute(task);
    }

    @Override
    public void onCallBack(SuningJsonTask task, SuningNetResult result) {
        // The base callback runs first, even for answers that are then dropped.
        super.onCallBack(task, result);
        if (view == null || result == null) {
            return;
        }
        switch (task.getId()) {
            case LOAD_LIST:
                onListLoaded(result);
                break;
            case CART_COUNT:
                // A failed count sends nothing to the view, so the count shown before stays.
                if (result.isSuccess()) {
                    view.showCartCount((PSCShopCartNumResp) result.getData());
                }
                break;
            case ADD_TO_CART:
                if (result.isSuccess()) {
                    view.onAddCartSuccess();
                } else {
                    Object data = result.getData();
                    // A message is taken only from BaseRespBean data; any other data, or none,
                    // gives showError a null message.
                    view.showError(data instanceof BaseRespBean ? ((BaseRespBean) data).getMsg() : null);
                }
                break;
            default:
                break;
        }
    }

    private void onListLoaded(SuningNetResult result) {
        // The model is read before the success check because AlwaysBuyRequest also returns the
        // parsed model when the code is not "000000".
        PSCAlwaysBuyModel model = (PSCAlwaysBuyModel) result.getData();
        // A failed result, a missing model or a missing data part all count as a load error; a
        // parsed body with any other code ends here.
        if (!result.isSuccess() || model == null || model.getData() == null) {
            view.onLoadError();
            return;
        }
        PSCAlwaysBuyModel.DataBean data = model.getData();
        List<PSCAlwaysBuyModel.DataBean.DataListBean.ProductListBean> products =
                data.getDataList() == null ? null : data.getDataList().getProductList();
        // A missing dataList, a null productList and an empty one all show as empty, which is kept
        // apart from a load error.
        if (products == null || products.isEmpty()) {
            view.onLoadEmpty();
        } else {
            // The page count goes along with the products; it is 0 when the answer omits it.
            view.showProducts(products, data.getTotalPageCount());
        }
    }
}
