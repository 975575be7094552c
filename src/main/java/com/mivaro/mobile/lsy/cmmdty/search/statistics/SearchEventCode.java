/*
 * Holds the search module's click event names as string constants. Each name is a format pattern
 * whose numbered placeholders are filled in order from the arguments given at the call site. A
 * name's placeholder count therefore fixes how many arguments its callers must pass.
 */
package com.mivaro.mobile.lsy.cmmdty.search.statistics;

/**
 * 搜索模块的点击事件名. SearchStatistics.trackClick 以事件名为格式串, 依次填入调用处给的参数
 * (%1$s, %2$s, ...); 不带参数的事件名没有占位符.
 */
public final class SearchEventCode {

    /**
     * Private so the class only serves its constants.
     */
    private SearchEventCode() {
    }

    /**
     * Three placeholders, like ACTIVITY_CANCELED below.
     */
    public static final String ACTIVITY_CANCEL = "search_activity_cancel_%1$s_%2$s_%3$s";
    public static final String ACTIVITY_CANCELED = "search_activity_canceled_%1$s_%2$s_%3$s";
    public static final String ACTIVITY_RESULT = "search_activity_result";
    /**
     * One placeholder: with "tv" the name becomes "search_associate_word_tv".
     */
    public static final String ASSOCIATE_WORD = "search_associate_word_%1$s";
    public static final String BACK = "search_back";
    public static final String BACK_CLICK = "search_back_click";
    /**
     * Eight placeholders, like GOODS_BUY_CLICK and GOODS_CLICK: the arguments "a" to "h" give
     * "search_buy_click_a_b_c_d_e_f_g_h".
     */
    public static final String BUY_CLICK = "search_buy_click_%1$s_%2$s_%3$s_%4$s_%5$s_%6$s_%7$s_%8$s";
    public static final String CANCEL_RESULT = "search_cancel_result";
    /**
     * Three placeholders.
     */
    public static final String CART_CLICK = "search_cart_click_%1$s_%2$s_%3$s";
    public static final String CATEGORY_ARROW_OPEN = "search_category_arrow_open";
    public static final String CATEGORY_BANNER_CLICK = "search_category_banner_click_%1$s";
    /**
     * Four placeholders; the other category names here take none, apart from CATEGORY_BANNER_CLICK
     * and CATEGORY_ITEM, which take one each.
     */
    public static final String CATEGORY_CLICK = "search_category_click_%1$s_%2$s_%3$s_%4$s";
    public static final String CATEGORY_EXPAND_CLICK = "search_category_expand_click";
    public static final String CATEGORY_ITEM = "search_category_item_%1$s";
    public static final String CATEGORY_MORE_CLICK = "search_category_more_click";
    public static final String CATEGORY_POPUP_SELECT = "search_category_popup_select";
    public static final String CATEGORY_SHOWN = "search_category_shown";
    public static final String CATEGORY_TAB_3 = "search_category_tab_3";
    public static final String CATEGORY_TAB_OTHER = "search_category_tab_other";
    public static final String CATEGORY_TYPE_THREE_SHOWN = "search_category_type_three_shown";
    public static final String CLEAR_HISTORY = "search_clear_history";
    public static final String CLEAR_INPUT = "search_clear_input";
    public static final String CONFIG_CATEGORY_CLICK = "search_config_category_click";
    /**
     * Three placeholders.
     */
    public static final String CORRECT_WORD_CANCEL = "search_correct_word_cancel_%1$s_%2$s_%3$s";
    /**
     * Four placeholders, while the scan and search names below take three each.
     */
    public static final String DISTRIBUTOR_ITEM = "search_distributor_item_%1$s_%2$s_%3$s_%4$s";
    public static final String DISTRIBUTOR_SCAN = "search_distributor_scan_%1$s_%2$s_%3$s";
    public static final String DISTRIBUTOR_SEARCH = "search_distributor_search_%1$s_%2$s_%3$s";
    /**
     * FILTER_APPLY and FILTER_CONFIRM take four placeholders each; FILTER_CLICK and FILTER_RESET
     * take none.
     */
    public static final String FILTER_APPLY = "search_filter_apply_%1$s_%2$s_%3$s_%4$s";
    public static final String FILTER_CLICK = "search_filter_click";
    public static final String FILTER_CONFIRM = "search_filter_confirm_%1$s_%2$s_%3$s_%4$s";
    public static final String FILTER_RESET = "search_filter_reset";
    public static final String GOODS_BUY_CLICK = "search_goods_buy_click_%1$s_%2$s_%3$s_%4$s_%5$s_%6$s_%7$s_%8$s";
    public static final String GOODS_CLICK = "search_goods_click_%1$s_%2$s_%3$s_%4$s_%5$s_%6$s_%7$s_%8$s";
    public static final String GO_SEARCH = "search_go_search_%1$s";
    public static final String HISTORY_WORD = "search_history_word";
    public static final String HOT_WORD = "search_hot_word";
    /**
     * Four placeholders.
     */
    public static final String LABEL_CLICK = "search_label_click_%1$s_%2$s_%3$s_%4$s";
    public static final String NORMAL_CATEGORY_CLICK = "search_normal_category_click";
    /**
     * No placeholders, unlike SORT_PRICE_DOWN_CLICK below, which takes three.
     */
    public static final String PRICE_DOWN_SORT_CLICK = "search_price_down_sort_click";
    public static final String PRODUCT_CLICK = "search_product_click";
    /**
     * Three placeholders.
     */
    public static final String REWRITE_CLICK = "search_rewrite_click_%1$s_%2$s_%3$s";
    public static final String SAMPLE_OUT_CLICK = "search_sample_out_click";
    public static final String SCAN = "search_scan";
    public static final String SCAN_CLICK = "search_scan_click";
    public static final String SEARCH_BAR = "search_search_bar";
    /**
     * SEARCH_BAR_CLICK and SEARCH_BOX_CLICK take three placeholders; SEARCH_BAR takes none.
     */
    public static final String SEARCH_BAR_CLICK = "search_search_bar_click_%1$s_%2$s_%3$s";
    public static final String SEARCH_BOX_CLICK = "search_search_box_click_%1$s_%2$s_%3$s";
    public static final String SEARCH_HINT_WORD = "search_search_hint_word";
    public static final String SEARCH_INPUT = "search_search_input";
    /**
     * Each sort has a plain name and a click name, and every one of them takes three placeholders;
     * callers choose between the pair by name.
     */
    public static final String SORT_DEFAULT = "search_sort_default_%1$s_%2$s_%3$s";
    public static final String SORT_DEFAULT_CLICK = "search_sort_default_click_%1$s_%2$s_%3$s";
    public static final String SORT_PRICE_DOWN = "search_sort_price_down_%1$s_%2$s_%3$s";
    public static final String SORT_PRICE_DOWN_CLICK = "search_sort_price_down_click_%1$s_%2$s_%3$s";
    public static final String SORT_PRICE_UP = "search_sort_price_up_%1$s_%2$s_%3$s";
    public static final String SORT_PRICE_UP_CLICK = "search_sort_price_up_click_%1$s_%2$s_%3$s";
    public static final String SORT_REDUCTION = "search_sort_reduction_%1$s_%2$s_%3$s";
    public static final String SORT_REDUCTION_CLICK = "search_sort_reduction_click_%1$s_%2$s_%3$s";
    public static final String SORT_SALE = "search_sort_sale_%1$s_%2$s_%3$s";
    public static final String SORT_SALES_CLICK = "search_sort_sales_click_%1$s_%2$s_%3$s";
    /**
     * One placeholder.
     */
    public static final String STORE_SEARCH = "search_store_search_%1$s";
}
