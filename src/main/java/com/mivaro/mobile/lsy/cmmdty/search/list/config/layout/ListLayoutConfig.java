/*
 * Fixed resources for the search list's look. getStyle always returns the one Style created with
 * this config. Each Style getter returns the same resource on every call, so every caller sees one
 * look.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.config.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.mivaro.mobile.lsy.cmmdty.search.R;

/**
 * 搜索列表页的布局配置: 分类页签、价格排序框的背景, 选中文字的颜色, 筛选分组和筛选格子的布局.
 */
public class ListLayoutConfig {

    private final Style style = new Style();

    public Style getStyle() {
        return style;
    }

    public static class Style {

        public int getCategoryTabBackground() {
            return R.drawable.lsy_search_cate_tab_selector;
        }

        public int getPriceSortDownBackground() {
            return R.drawable.lsy_search_price_sort_down;
        }

        public int getPriceSortUpBackground() {
            return R.drawable.lsy_search_price_sort_up;
        }

        /**
         * The colour is resolved against the context the caller passes, so the caller's theme and
         * resources are used.
         */
        public int getCheckedTextColor(Context context) {
            return ContextCompat.getColor(context, R.color.pub_color_ff8a00);
        }

        public int getFilterItemLayoutId() {
            return R.layout.lsy_search_item_filter_label;
        }

        public int getFilterGridItemLayoutId() {
            return R.layout.lsy_search_item_brand;
        }
    }
}
