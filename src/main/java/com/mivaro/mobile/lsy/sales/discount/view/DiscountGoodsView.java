package com.mivaro.mobile.lsy.sales.discount.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.discount.bean.GoodsListResult;

/**
 * A discount activity's goods, and the outcome of cancelling or changing the activity.
 */
public interface DiscountGoodsView extends BaseView {

    void onRequestFailed();

    void showGoods(GoodsListResult.GoodsListPage goods);

    void onGoodsQueryFail(String msg);

    void onCancelSuccess();

    void onCancelFail(String msg);

    void onChangeSuccess();

    void onChangeFail(String msg);
}
