/*
 * Callbacks that the arrival-notice screen implements so the code loading its data can hand back
 * notice goods, cart count, categories, add or delete results, errors, loading state and the
 * failed or empty list outcomes.
 */
package com.mivaro.mobile.lsy.sales.attention.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.sales.attention.bean.ArrivalNoticeGoodsBean;
import com.mivaro.mobile.lsy.sales.attention.bean.GoodsCategoryBean;

import java.util.List;

/**
 * <p> 到货通知页面监听
 */
public interface ArrivalNoticeView extends BaseView {

    // 加载到货通知成功回调
    void showArrivalGoods(ArrivalNoticeGoodsBean.DataBean dataBean);

    // 加载购物车数量成功回调
    void showCartNum(PSCShopCartNumResp responseBean);

    /**
     * Receives the categories offered for filtering the notice list.
     */
    void showCategories(List<GoodsCategoryBean.DataBean> dataBeans);

    // 删除/添加到货通知回调
    void showResult(BaseRespBean responseBean);

    // 错误回调
    void showError(String errMsg);

    // loading进度条显示
    void showLoading(boolean show);


    // 列表加载失败
    void onLoadFailed();

    // 列表无数据
    void onLoadEmpty();
}
