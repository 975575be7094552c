/*
 * Sends the arrival notices tab's four requests and routes each answer back by its task id. The
 * cart count goes through ShopCartNumRequest, while the goods list, categories and cancel each
 * build an AttentionRequest posting to BASE_URL plus their own path, with the type its answer is
 * read as. onCallBack casts the answer's data to that type and calls one view method per outcome.
 */
package com.mivaro.mobile.lsy.sales.attention.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.base.service.sale.request.ShopCartNumRequest;
import com.mivaro.mobile.lsy.sales.attention.bean.ArrivalNoticeGoodsBean;
import com.mivaro.mobile.lsy.sales.attention.bean.ArrivalNoticeGoodsListParams;
import com.mivaro.mobile.lsy.sales.attention.bean.GoodsCategoryBean;
import com.mivaro.mobile.lsy.sales.attention.request.AttentionRequest;
import com.mivaro.mobile.lsy.sales.attention.view.ArrivalNoticeView;
import com.mivaro.mobile.lsy.sales.common.config.SalesUrlConstants;

/**
 * The arrival notices tab: the cart's count, a page of the goods the store asked to be told of,
 * their categories, and the removal of a notice, each answer handed to the tab.
 */
public class ArrivalNoticePresenter extends BasePresenter2<ArrivalNoticeView> {
    /**
     * These ids are set on each request and read back in onCallBack to tell the answers apart; two
     * requests sharing an id would be routed to the same branch.
     */
    public static final int TASK_CART_NUM = 1;
    public static final int TASK_GOODS_LIST = 2;
    public static final int TASK_CATEGORIES = 3;
    public static final int TASK_DELETE = 4;

    public ArrivalNoticePresenter(BaseFragment fragment) {
        setFragment(fragment);
    }

    public void requestCartNum() {
        ShopCartNumRequest request = new ShopCartNumRequest();
        request.setId(TASK_CART_NUM);
        execute(request);
    }

    /**
     * AttentionRequest.param leaves out null or empty values: with no keyword or buCode the
     * request goes without them, while the page numbers always go, since String.valueOf(0) is "0".
     */
    public void requestGoodsList(ArrivalNoticeGoodsListParams params) {
        AttentionRequest request = new AttentionRequest(UrlConfig.BASE_URL
                + SalesUrlConstants.ARRIVAL_NOTICE_LIST_PATH, ArrivalNoticeGoodsBean.class)
                .param("storeCode", params.getStoreCode()).param("memberId", params.getMemberId()).param("buCode", params.getBuCode())
                .param("keyword", params.getKeyword()).param("pageNum", String.valueOf(params.getPageNum()))
                .param("pageSize", String.valueOf(params.getPageSize()));
        request.setId(TASK_GOODS_LIST);
        execute(request);
    }

    public void requestCategories(String storeCode, String keyword) {
        AttentionRequest request = new AttentionRequest(UrlConfig.BASE_URL
                + SalesUrlConstants.ARRIVAL_NOTICE_CATEGORY_PATH, GoodsCategoryBean.class)
                .param("storeCode", storeCode).param("keyword", keyword);
        request.setId(TASK_CATEGORIES);
        execute(request);
    }

    /**
     * All four keys name the one notice to cancel; any empty one is dropped, not sent empty.
     */
    public void deleteArrivalNotice(String distributorCode, String cmmdtyCode, String storeCode, String memberId) {
        AttentionRequest request = new AttentionRequest(UrlConfig.BASE_URL
                + SalesUrlConstants.ARRIVAL_NOTICE_CANCEL_PATH, BaseRespBean.class)
                .param("distributorCode", distributorCode).param("cmmdtyCode", cmmdtyCode)
                .param("storeCode", storeCode).param("memberId", memberId);
        request.setId(TASK_DELETE);
        execute(request);
    }

    @Override
    public void onCallBack(SuningJsonTask task, SuningNetResult result) {
        // With no view set the answer is dropped, and a null result is dropped for every task.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case TASK_CART_NUM:
                if (result.isSuccess()) {
                    view.showCartNum((PSCShopCartNumResp) result.getData());
                }
                break;
            case TASK_GOODS_LIST:
                // A failed answer counts as no answer: failure or missing data calls onLoadFailed,
                // a null or empty dataList calls onLoadEmpty, and only a list with at least one
                // row reaches showArrivalGoods.
                ArrivalNoticeGoodsBean goods = result.isSuccess() ? (ArrivalNoticeGoodsBean) result.getData() : null;
                if (goods == null || goods.getData() == null) {
                    view.onLoadFailed();
                } else if (goods.getData().getDataList() == null || goods.getData().getDataList().isEmpty()) {
                    view.onLoadEmpty();
                } else {
                    view.showArrivalGoods(goods.getData());
                }
                break;
            case TASK_CATEGORIES:
                if (result.isSuccess()) {
                    view.showCategories(((GoodsCategoryBean) result.getData()).getData());
                } else {
                    // For an answer whose code is not "000000", AttentionRequest still attaches
                    // the parsed bean, so showResult gets that answer with its message.
                    view.showResult((BaseRespBean) result.getData());
                }
                break;
            case TASK_DELETE:
                // Only the success flag of the cancel is passed on; the answer's body is not read.
                view.showLoading(result.isSuccess());
                break;
            default:
                break;
        }
    }
}
