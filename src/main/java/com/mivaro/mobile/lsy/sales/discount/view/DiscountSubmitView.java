package com.mivaro.mobile.lsy.sales.discount.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.discount.bean.GoodsListResult;

/**
 * The discount goods search list: a page of goods, none found, the server's refusal, or no network.
 */
public interface DiscountSubmitView extends BaseView {

    void onNetworkError();

    void onLoadEmpty();

    void onLoadSuccess(GoodsListResult.GoodsListPage data);

    void onLoadError(String errorMsg);
}
