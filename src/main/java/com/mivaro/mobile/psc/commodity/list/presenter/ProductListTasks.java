/*
 * Builds the network requests for the product list screen and hands each one to the shared
 * FragmentNetHelper. Each request is tagged with the id that ProductListPresenter.onJsonResult
 * switches on, so an id changed here must also be changed there.
 */
package com.mivaro.mobile.psc.commodity.list.presenter;

import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.psc.commodity.detail.request.ClusterItemsRequest;
import com.mivaro.mobile.psc.commodity.list.request.AlwaysBuyRequest;
import com.mivaro.mobile.psc.common.net.FragmentNetHelper;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.request.CartCountRequest;

import java.util.List;

public class ProductListTasks {

    private FragmentNetHelper executor;

    public ProductListTasks(FragmentNetHelper executor, BaseFragment fragment) {
        this.executor = executor;
        // The fragment is set once, when the helper is built, before any task is executed.
        this.executor.setFragment(fragment);
    }

    public void loadAlwaysBuy(String scm, String deliveryAreaCode) {
        AlwaysBuyRequest subTask = new AlwaysBuyRequest();
        // Id 12 sends this result to the product-list case in the presenter.
        subTask.setId(12);
        subTask.setParams(scm, deliveryAreaCode);
        executor.executeNetTask(subTask);
    }

    public void loadCartNum() {
        CartCountRequest subTask = new CartCountRequest();
        subTask.setLoadingType(0);
        // Id 11 is the cart-count case in the presenter.
        subTask.setId(11);
        executor.executeNetTask(subTask);
    }
    /**
     * 加购套餐
     */
    public void loadItemClusters(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> partNumberList, String deliveryAreaCode, String distributorCode) {
        ClusterItemsRequest subTask = new ClusterItemsRequest();
        subTask.setParams(partNumberList, deliveryAreaCode, distributorCode);
        // Id 1012 sends the result to the bundle add-to-cart case. This request uses loading type
        // 1, while the cart count uses 0.
        subTask.setId(1012);
        subTask.setLoadingType(1);
        executor.executeNetTask(subTask);
    }

}
