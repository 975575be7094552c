package com.mivaro.mobile.lsy.sales.attention.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.sales.attention.bean.AttentionGoodsBean;
import com.mivaro.mobile.psc.myinfo.collection.bean.CollectionStoreBean;
import com.mivaro.mobile.lsy.sales.attention.bean.GoodsCategoryBean;

import java.util.List;

/**
 * <p> 关注页面监听
 */
public interface AttentionView extends BaseView {

    // 切换（删除）状态
    void setEditMode(boolean enabled);

    // 加载关注商品列表成功
    void showAttentionGoods(AttentionGoodsBean.DataBean dataBean);

    // 加载购物车数量成功
    void showCartNum(PSCShopCartNumResp responseBean);

    // 加载门店列表成功
    void showCollectionStore(CollectionStoreBean.DataBean dataBean);

    // 加载分类列表成功
    void showCategories(List<GoodsCategoryBean.DataBean> dataBeans);

    // 删除成功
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
