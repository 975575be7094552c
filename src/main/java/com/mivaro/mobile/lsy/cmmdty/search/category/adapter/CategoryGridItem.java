package com.mivaro.mobile.lsy.cmmdty.search.category.adapter;

import com.mivaro.mobile.lsy.cmmdty.search.category.model.PSCCategoryModel;

/**
 * One cell of the horizontal category grid: a group header (a second-level name, a whole row) or a
 * third-level category under it (one of three columns).
 */
public class CategoryGridItem {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CATEGORY = 2;
    private static final int COLUMNS = 3;

    /** The third-level category; null for a header. */
    public final PSCCategoryModel.DataBean.DownCategoryListBean category;
    /** The group's name (a header's own name). */
    public final String parentName;
    /** 1-based place of a category within its group; 0 for a header. */
    public final int index;
    public final int spanSize;
    private final int itemType;

    public CategoryGridItem(String parentName) {
        this.category = null;
        this.parentName = parentName;
        this.index = 0;
        this.spanSize = COLUMNS;
        this.itemType = TYPE_HEADER;
    }

    public CategoryGridItem(PSCCategoryModel.DataBean.DownCategoryListBean category, String parentName, int index) {
        this.category = category;
        this.parentName = parentName;
        this.index = index;
        this.spanSize = 1;
        this.itemType = TYPE_CATEGORY;
    }

    public int getItemType() {
        return itemType;
    }
}
