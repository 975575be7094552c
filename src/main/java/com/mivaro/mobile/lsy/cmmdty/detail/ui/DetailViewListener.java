/*
 * Callbacks through which the detail page's view holder VH reports user actions and list state to
 * the page's owner: clicks on the title bars, tabs, bottom bar and list items, the expand toggle,
 * pull-to-refresh, and the top and bottom visible item types after each scroll. VH calls them only
 * when a listener is set and PatchProxy.proxy does not report the call as supported.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.ui;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.PackageUIBean;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.CommodityChildView;

/**
 * 页面View相关操作
 */

public interface DetailViewListener {
    /**
     * 点击返回按钮
     */
    void onBackClick();

    /**
     * 点击购物车按钮
     */
    void onCartClick();

    /**
     * 点击吸顶商品tab
     *
     * @param type 类型，参考{@link com.mivaro.mobile.lsy.cmmdty.detail.DetailConstants}
     */
    void onTabClick(int type);

    /**
     * 点击分组吸顶tab
     */
    void onHeaderSelected(int type);

    /**
     * 点击店铺
     */
    void onStoreTabSelected(int index);

    /**
     * 点击查看优惠
     */
    void onPromotionClick();

    /**
     * 点击配置清单
     */
    void onPackageClick(PackageUIBean bean);

    /**
     * Reached from the adapter's onParamsClick, not from its onCommentClick, which VH routes to
     * onFooterClick instead.
     */
    void onCommentClick();

    /**
     * 点击底部
     */
    void onFooterClick();

    /**
     * 点击加入购物车
     */
    void onAddToCart();

    /**
     * 点击申请报价
     */
    void onApplyProtoClick();

    /**
     * 点击联系店家
     */
    void onContactClick();

    /**
     * 点击推荐
     */
    void onRecommendClick();

    /**
     * 展开状态变化
     *
     * @param isChecked 是否展开
     */
    void onSwitchChanged(boolean isChecked);

    /**
     * 列表滚动时回调，传入首个和末个可见组件
     */
    void onListScrolled(int topType, CommodityChildView topView, int bottomType, CommodityChildView bottomView);

    /**
     * 头部TAB选中相应组件
     */
    void onScrollTo(int index);

    /**
     * 商品评价
     */
    void onSortSelected(int index);

    /**
     * 连续点击顶部标题栏三次
     */
    void onHeaderVisible();

    /**
     * 点击原有返回按钮
     */
    void onOriginBackClick();

    /**
     * 刷新
     */
    void onRefresh();
}
