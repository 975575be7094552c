package com.mivaro.mobile.lsy.cmmdty.detail.mvp.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;

/**
 * The commodity detail screen as its presenter sees it.
 */
public interface CmmdtyDetailView extends BaseView {
    void refreshPromotionArea();

    void refreshShopCart();
}
