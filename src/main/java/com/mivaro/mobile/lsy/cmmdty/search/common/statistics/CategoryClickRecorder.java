package com.mivaro.mobile.lsy.cmmdty.search.common.statistics;

import com.mivaro.mobile.lsy.cmmdty.search.category.model.PSCCategoryModel;
import com.mivaro.mobile.lsy.cmmdty.search.common.config.RouteConfig;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * Records a third-level category click as the category list's click event, as the vertical list's
 * adapter does for a category search (types other than keyword "1", link "2" and "4").
 */
public final class CategoryClickRecorder {

    private CategoryClickRecorder() {
    }

    /**
     * @param grid whether the click came from the horizontal grid (else the vertical list)
     */
    public static void record(PSCCategoryModel.DataBean.DownCategoryListBean category, boolean grid) {
        if (category == null) {
            return;
        }
        String type = category.getConfigType();
        if ("1".equals(type) || "2".equals(type) || "4".equals(type)) {
            return;
        }
        String code = RouteConfig.getInstance().formatTrack(RouteConfig.getInstance().threeCategoryClickCode, category.getCategoryName());
        StatisticsTools.setClickEvent(grid ? code + "_grid" : code);
    }
}
