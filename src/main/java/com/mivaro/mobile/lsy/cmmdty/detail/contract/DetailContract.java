/*
 * Declares the presenter and view interfaces for the commodity detail screen. The presenter
 * requests SKU info and bookings, and the view shows or updates the goods count, hides loading and
 * shows error messages.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.contract;

import com.mivaro.mobile.lsy.base.view.BaseView;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.BookRequestParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsNum;

/**
 * 商品详情模块合约类
 */

public interface DetailContract {
    interface DetailPresenter {
        void requestSkuInfo(String distributeCode, String partNumber, String keyword);

        void requestBook(BookRequestParams params);
    }

    interface DetailView extends BaseView {
        void showGoodsNum(PSCGoodsNum data);
        void updateGoodsNum(PSCGoodsNum data);

        void hideLoading2();

        void showError(String errMsg);
    }
}
