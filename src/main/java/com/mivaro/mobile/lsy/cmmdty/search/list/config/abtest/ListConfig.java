package com.mivaro.mobile.lsy.cmmdty.search.list.config.abtest;

import com.mivaro.mobile.lsy.cmmdty.search.R;

/**
 * One A/B variant of the search list: the category tab background, the price sort icons, whether
 * the cart button shows, whether goods open the simple detail page, the picture of a goods row's
 * standard (加购) entry and whether a goods row links to the mall, and the filter drawer's layout.
 */
public class ListConfig {

    private final boolean showCart;
    private final boolean simpleDetail;
    private final boolean showMallLink;

    public ListConfig(boolean showCart, boolean simpleDetail, boolean showMallLink) {
        this.showCart = showCart;
        this.simpleDetail = simpleDetail;
        this.showMallLink = showMallLink;
    }

    public int getCategoryTabBackground() {
        return R.drawable.lsy_search_cate_tab_selector;
    }

    public int getPriceDownIcon() {
        return R.drawable.lsy_search_price_sort_down;
    }

    public int getPriceUpIcon() {
        return R.drawable.lsy_search_price_sort_up;
    }

    public boolean showCart() {
        return showCart;
    }

    public boolean useSimpleDetail() {
        return simpleDetail;
    }

    public int getPlaceholderRes() {
        return R.drawable.lsy_search_ic_standard;
    }

    public boolean isShowMallLink() {
        return showMallLink;
    }

    /**
     * The filter drawer's layout: the filter list with its reset and confirm buttons.
     */
    public int getFilterLayoutRes() {
        return R.layout.lsy_search_layout_filter;
    }
}
