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
}
