package com.mivaro.mobile.lsy.sales.discount.bean;

import com.mivaro.mobile.lsy.sales.common.view.pickerview.model.AbsOption;

/**
 * A goods category that a discount activity can be limited to; kept in the activity, which travels serialized,
 * and offered in the edit screen's category picker by its name.
 */
public class Category extends AbsOption {
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public String getOptionName() {
        return categoryName;
    }
}
