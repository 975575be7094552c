/*
 * Builds the search screen's requests and runs each one through the shared FragmentNetHelper. Each
 * request gets an id that ProductSearchPresenter switches on, so ids changed here must also be
 * changed in the presenter.
 */
package com.mivaro.mobile.psc.commodity.list.presenter;

import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.commodity.list.model.PSCSearchRequest;
import com.mivaro.mobile.psc.commodity.list.request.GoodsSearchRequest;
import com.mivaro.mobile.psc.commodity.list.request.LabelListRequest;
import com.mivaro.mobile.psc.common.net.FragmentNetHelper;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.request.CartCountRequest;

/**
 * 商品
 */
public class ProductSearchTasks {
    private FragmentNetHelper executor;

    public ProductSearchTasks(FragmentNetHelper executor, BaseFragment f) {
        this.executor = executor;
        // The fragment is bound once, in the constructor, before any request runs.
        this.executor.setFragment(f);
    }

    /**
     * 搜索商品
     */
    public void loadProducts(PSCSearchRequest pscRequest) {
        GoodsSearchRequest subTask = new GoodsSearchRequest();
        // Id 3 sends the result to the goods-list case, which also checks the model's success
        // code.
        subTask.setId(3);
        subTask.setSearchRequest(pscRequest);
        executor.executeNetTask(subTask);
    }

    /**
     * 获取标签列表
     */
    public void loadLabels(PSCSearchRequest pscRequest) {
        LabelListRequest subTask = new LabelListRequest();
        subTask.setSearchRequest(pscRequest);
        // Id 13 matches the label-list case, which accepts only a LabelListResp payload.
        subTask.setId(13);
        subTask.setLoadingType(0);
        executor.executeNetTask(subTask);
    }


    public void loadCartNum() {
        CartCountRequest subTask = new CartCountRequest();
        subTask.setLoadingType(0);
        // Id 11 is the cart-count id, the same one used by the product list screen's helper.
        subTask.setId(11);
        executor.executeNetTask(subTask);
    }

}
