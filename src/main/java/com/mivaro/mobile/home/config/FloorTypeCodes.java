/*
 * Holds, for each floor kind, the int id of a layout resource. These ids come from the generated R
 * class, so a value is only meaningful within the same build of the app's resources and should not
 * be stored to be read by another build.
 */
package com.mivaro.mobile.home.config;

import com.mivaro_mobile.R;

/**
 * The layout of each kind of floor: BaseFloor inflates the value of getModuleId as its layout.
 */
public final class FloorTypeCodes {

    /**
     * The constructor is private, so the class only carries constants and is never instantiated.
     */
    private FloorTypeCodes() {
    }

    /**
     * Floors that name the same constant inflate the same view tree, so any view id a floor looks
     * up must exist in the layout its constant names.
     */
    public static final int PSC_HORIZONTAL_SCROLL = R.layout.lsy_home_floor_horizontal_scroll;
    public static final int GALLERY_FLOOR = R.layout.lsy_home_floor_gallery;
    public static final int FOUR_ITEM_FLOOR = R.layout.lsy_home_floor_four_item;
    public static final int THREE_IMAGE_FLOOR = R.layout.lsy_home_floor_three_image;
    public static final int SINGLE_IMAGE_FLOOR = R.layout.lsy_home_floor_single_image;
    public static final int PSC_THREE_IMAGE = R.layout.lsy_home_floor_three_image_titled;
    public static final int PSC_TAB_PAGER = R.layout.lsy_home_floor_tab_pager;
    public static final int PSC_TEN_IMAGE = R.layout.lsy_home_floor_ten_item;
    public static final int PRODUCT_FLOOR_ID = R.layout.lsy_home_floor_product;
    public static final int IMAGE_FLOOR_ID = R.layout.lsy_home_floor_image;
    public static final int NOTICE_FLOOR_ID = R.layout.lsy_home_floor_notice;
    public static final int PRICE_FLOOR = R.layout.lsy_home_floor_price;
    public static final int MODULE_RANKING = R.layout.lsy_home_floor_ranking;
    public static final int MODULE_STORE_RANK = R.layout.lsy_home_floor_store_rank;
    public static final int MODULE_TAG = R.layout.lsy_home_floor_tag;
    public static final int MODULE_SINGLE_IMAGE = R.layout.lsy_home_floor_single_image_hideable;
    public static final int MODULE_SINGLE_IMAGE_ALT = R.layout.lsy_home_floor_single_image_alt;
    public static final int TAG_IMAGE_FLOOR = R.layout.lsy_home_floor_tag_image;
    public static final int TAG_TEXT_FLOOR = R.layout.lsy_home_floor_tag_text;
    public static final int HORIZONTAL_RANK_FLOOR = R.layout.lsy_home_floor_rank_horizontal;
    public static final int VERTICAL_RANK_FLOOR = R.layout.lsy_home_floor_rank_vertical;
}
