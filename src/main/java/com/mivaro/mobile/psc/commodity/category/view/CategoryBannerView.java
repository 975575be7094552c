/*
 * Receives the outcome of one category's banner load: its images, an empty banner, or a failure.
 */
package com.mivaro.mobile.psc.commodity.category.view;

import com.mivaro.mobile.lsy.cmmdty.search.category.model.GetCategoryBannerResp;
import com.mivaro.mobile.psc.common.view.BaseView;

import java.util.List;

/**
 * 分类页 Banner 视图: CategoryBannerPresenter 把一个一级分类的 banner 交给它.
 */
public interface CategoryBannerView extends BaseView {

    void showBanner(List<GetCategoryBannerResp.ImageItem> imageItems);

    void onBannerEmpty();

    void onBannerFailed();
}
