/*
 * Sends goods-list requests for a fragment through a FragmentRequestHelper: goods search (id 3),
 * label search (id 13), cart count (id 11) and category (id 16). SearchResultPresenter switches on
 * these ids to read each reply, so an id changed here must be changed there too.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.presenter;

import com.mivaro.mobile.lsy.base.LsyBaseFragment;
import com.mivaro.mobile.lsy.base.network.FragmentRequestHelper;
import com.mivaro.mobile.lsy.base.service.sale.request.ShopCartNumRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.CategoryListRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.GoodsSearchRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.LabelListRequest2;

/**
 * 商品列表，网络请求类
 */
public class SearchRequester {

    private FragmentRequestHelper sender;

    public SearchRequester(FragmentRequestHelper requestHelper, LsyBaseFragment fragment) {
        this.sender = requestHelper;
        this.sender.setFragment(fragment);
    }

    /**
     * Loading type 0 is set only when showLoading is true; the silent variant passes false and
     * leaves the request default.
     */
    public void sendSearchGoods(PSCSearchRequest searchRequest, boolean showLoading) {
        GoodsSearchRequest request = new GoodsSearchRequest();
        request.setId(3);
        request.setSearchRequest(searchRequest);
        if (showLoading) {
            request.setLoadingType(0);
        }
        sender.execute(request);
    }

    public void sendSearchGoodsSilently(PSCSearchRequest searchRequest) {
        sendSearchGoods(searchRequest, false);
    }

    /**
     * Label search is built from the same search parameters as the goods search; like the cart and
     * category requests, it always sets loading type 0.
     */
    public void sendLabelSearch(PSCSearchRequest searchRequest) {
        LabelListRequest2 request = new LabelListRequest2();
        request.setSearchRequest(searchRequest);
        request.setId(13);
        request.setLoadingType(0);
        sender.execute(request);
    }

    public void sendShopCartCount() {
        ShopCartNumRequest request = new ShopCartNumRequest();
        request.setLoadingType(0);
        request.setId(11);
        sender.execute(request);
    }


    public void sendCategory(String endLevelCode) {
        CategoryListRequest request = new CategoryListRequest(endLevelCode);
        request.setLoadingType(0);
        request.setId(16);
        sender.execute(request);
    }

}
