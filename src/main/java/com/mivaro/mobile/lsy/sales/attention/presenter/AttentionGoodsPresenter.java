/*
 * Sends the favourite goods tab's requests and routes each answer back by task id, in the same
 * pattern as the arrival notice presenter. The cart count uses ShopCartNumRequest and the goods
 * list uses FavoriteGoodsListRequest built from the parameters; categories and removal post an
 * AttentionRequest to FAVORITE_BASE_URL plus their path. onCallBack casts each successful answer's
 * data to the type its request reads and picks one view method per outcome.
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
import com.mivaro.mobile.lsy.sales.attention.bean.AttentionGoodsBean;
import com.mivaro.mobile.lsy.sales.attention.bean.FavoriteGoodsListParams;
import com.mivaro.mobile.lsy.sales.attention.bean.GoodsCategoryBean;
import com.mivaro.mobile.lsy.sales.attention.request.AttentionRequest;
import com.mivaro.mobile.lsy.sales.attention.request.FavoriteGoodsListRequest;
import com.mivaro.mobile.lsy.sales.attention.view.AttentionView;
import com.mivaro.mobile.lsy.sales.common.config.SalesUrlConstants;

/**
 * The favourite goods tab: the cart's count, a page of favourite goods, their categories, and the
 * removal of a favourite, each answer handed to the tab.
 */
public class AttentionGoodsPresenter extends BasePresenter2<AttentionView> {
    public static final int TASK_CART_NUM = 1;
    public static final int TASK_GOODS_LIST = 2;
    public static final int TASK_CATEGORIES = 3;
    public static final int TASK_DELETE = 4;

    public AttentionGoodsPresenter(BaseFragment fragment) {
        setFragment(fragment);
    }

    public void requestCartNum() {
        ShopCartNumRequest request = new ShopCartNumRequest();
        request.setId(TASK_CART_NUM);
        execute(request);
    }

    public void requestGoodsList(FavoriteGoodsListParams params) {
        // The parameter object is handed whole to FavoriteGoodsListRequest rather than turned into
        // keys here, as the arrival list is.
        FavoriteGoodsListRequest request = new FavoriteGoodsListRequest(params);
        request.setId(TASK_GOODS_LIST);
        execute(request);
    }

    public void requestCategories(String storeCode, String keyword) {
        AttentionRequest request = new AttentionRequest(UrlConfig.FAVORITE_BASE_URL
                + SalesUrlConstants.FAVORITE_GOODS_CATEGORY_PATH, GoodsCategoryBean.class)
                .param("storeCode", storeCode).param("keyword", keyword);
        request.setId(TASK_CATEGORIES);
        execute(request);
    }

    /**
     * Unlike the arrival notice cancel, no member is sent: the goods is named by distributor,
     * goods code and store, and any empty value is dropped.
     */
    public void deleteGoods(String distributorCode, String cmmdtyCode, String storeCode) {
        AttentionRequest request = new AttentionRequest(UrlConfig.FAVORITE_BASE_URL
                + SalesUrlConstants.FAVORITE_GOODS_CANCEL_PATH, BaseRespBean.class)
                .param("distributorCode", distributorCode).param("cmmdtyCode", cmmdtyCode).param("storeCode", storeCode);
        request.setId(TASK_DELETE);
        execute(request);
    }

    @Override
    public void onCallBack(SuningJsonTask task, SuningNetResult result) {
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
                // Failure or missing data calls onLoadFailed, and a null or empty row list calls
                // onLoadEmpty; a page with even one row goes to showAttentionGoods.
                AttentionGoodsBean goods = result.isSuccess() ? (AttentionGoodsBean) result.getData() : null;
                if (goods == null || goods.getData() == null) {
                    view.onLoadFailed();
                } else if (goods.getData().getDataList() == null || goods.getData().getDataList().isEmpty()) {
                    view.onLoadEmpty();
                } else {
                    view.showAttentionGoods(goods.getData());
                }
                break;
            case TASK_CATEGORIES:
                if (result.isSuccess()) {
                    // A successful answer is cast to GoodsCategoryBean; its list may still be
                    // null, and that null is passed on unchanged.
                    view.showCategories(((GoodsCategoryBean) result.getData()).getData());
                } else {
                    view.showResult((BaseRespBean) result.getData());
                }
                break;
            case TASK_DELETE:
                // The removal's answer body is unused; the view gets only whether it succeeded.
                view.showLoading(result.isSuccess());
                break;
            default:
                break;
        }
    }
}
