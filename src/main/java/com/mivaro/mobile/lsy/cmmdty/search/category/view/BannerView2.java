package com.mivaro.mobile.lsy.cmmdty.search.category.view;

import com.mivaro.mobile.lsy.base.view.BaseView;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.GetCategoryBannerResp;

import java.util.List;

public interface BannerView2 extends BaseView {
    /**
     * Receives the banner image items to display.
     */
    void showBanners(List<GetCategoryBannerResp.ImageItem> items);

    /**
     * Hides the banner area.
     */
    void hideBanner();

    /**
     * Hides the banner area when a category has no banners.
     */
    void hideBannerOnEmpty();
}
