package com.mivaro.mobile.lsy.sales.attention.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.attention.bean.ReservationGoodsListBean;

public interface ReservationGoodsView extends BaseView {
    /**
     * 展示数据信息
     *
     * @param goodsBean
     */
    void showReservationGoods(ReservationGoodsListBean.DataBean goodsBean);

    /** The request got no answer: the screen offers a retry. */
    void onRetry();

    /** The answer held no goods. */
    void onLoadFailed();
}
