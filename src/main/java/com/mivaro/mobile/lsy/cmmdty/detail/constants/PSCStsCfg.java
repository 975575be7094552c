/*
 * Holds fixed strings that identify a page and elements on it, each built from "key:value" pairs.
 * The two single strings join their pairs with underscores into one page descriptor, while every
 * array keeps one pair per entry in the order pageid, modid, eleid, prdid, supid, then actid where
 * present. The prdid, supid and actid pairs hold the markers #1, #2 and #3 instead of values, so
 * the strings carry no concrete values for those keys. Entries are grouped by pageid and, within a
 * page, by modid, with eleid codes numbered in sequence inside each module.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.constants;

public interface PSCStsCfg {
    /**
     * Page descriptor for pageid lsysh0040: its pairs are joined with underscores instead of being
     * split into an array, lsyshopid and roleid appear as bare tokens with no colon value, and it
     * ends with the same prdid:#1 and supid:#2 markers that the element arrays below carry.
     */
    String CMMDTY_DETAIL_PAGE = "pageid:lsysh0040_pgcate:10008_pgtitle:四级页_lsyshopid_roleid_prdid:#1_supid:#2";
    /**
     * Each lsysh0040 array has five entries, or six when an actid pair follows; within the
     * product_display module the arrays differ from one another only in eleid, which runs from
     * pd01 to pd15.
     */
    String[] CMMDTY_DETAIL_CLICK_DETAIL_TAB = new String[]{"pageid:lsysh0040", "modid:product_display", "eleid:lsysh0040pd01", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_BACK_TO_LAST_PAGE = new String[]{"pageid:lsysh0040", "modid:product_display", "eleid:lsysh0040pd02", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_SCROLL_DETAIL_TAB = new String[]{"pageid:lsysh0040", "modid:product_display", "eleid:lsysh0040pd03", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_CLICK_EVA_TAB = new String[]{"pageid:lsysh0040", "modid:product_display", "eleid:lsysh0040pd04", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_CLICK_PARAMS = new String[]{"pageid:lsysh0040", "modid:product_display", "eleid:lsysh0040pd05", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_PLAY_VIDEO = new String[]{"pageid:lsysh0040", "modid:product_display", "eleid:lsysh0040pd06", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_SELECTED_IMG_1 = new String[]{"pageid:lsysh0040", "modid:product_display", "eleid:lsysh0040pd07", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_SELECTED_IMG_2 = new String[]{"pageid:lsysh0040", "modid:product_display", "eleid:lsysh0040pd08", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_SELECTED_IMG_3 = new String[]{"pageid:lsysh0040", "modid:product_display", "eleid:lsysh0040pd09", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_SELECTED_IMG_4 = new String[]{"pageid:lsysh0040", "modid:product_display", "eleid:lsysh0040pd10", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_SELECTED_IMG_5 = new String[]{"pageid:lsysh0040", "modid:product_display", "eleid:lsysh0040pd11", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_SELECTED_IMG_6 = new String[]{"pageid:lsysh0040", "modid:product_display", "eleid:lsysh0040pd12", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_SHOW_VISIBLE_PARAMS_1 = new String[]{"pageid:lsysh0040", "modid:product_display", "eleid:lsysh0040pd13", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_SHOW_VISIBLE_PARAMS_2 = new String[]{"pageid:lsysh0040", "modid:product_display", "eleid:lsysh0040pd14", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_SHOW_VISIBLE_PARAMS_3 = new String[]{"pageid:lsysh0040", "modid:product_display", "eleid:lsysh0040pd15", "prdid:#1", "supid:#2"};
    /**
     * From here each module gets its own eleid prefix made of the pageid plus a module code, e.g.
     * modid sku uses lsysh0040sku01 and modid add_cart uses lsysh0040ac01.
     */
    String[] CMMDTY_DETAIL_CLICK_STANDARD_BTN = new String[]{"pageid:lsysh0040", "modid:sku", "eleid:lsysh0040sku01", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_CLICK_ADD_TO_BTN = new String[]{"pageid:lsysh0040", "modid:add_cart", "eleid:lsysh0040ac01", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_CLICK_SHOPCART = new String[]{"pageid:lsysh0040", "modid:turn_cart", "eleid:lsysh0040tc01", "prdid:#1", "supid:#2"};

    String[] CMMDTY_DETAIL_CLICK_APPLY_PROTO = new String[]{"pageid:lsysh0040", "modid:sample","eleid:lsysh0040s01", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_ADD_TO_CART_FOR_PROTO = new String[]{"pageid:lsysh0040", "modid:sample", "eleid:lsysh0040s02", "prdid:#1", "supid:#2"};

    String[] CMMDTY_DETAIL_CLICK_LB_SHOP_BTN = new String[]{"pageid:lsysh0040", "modid:consumerShop1", "eleid:lsysh0040cs101", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_CLICK_SHOP_NAME = new String[]{"pageid:lsysh0040", "modid:consumerShop2", "eleid:lsysh0040cs201", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_CLICK_CLIENT = new String[]{"pageid:lsysh0040", "modid:customer_service", "eleid:lsysh0040cs01", "prdid:#1", "supid:#2"};
    /**
     * The four entries of the comment module share one modid and run c01 to c04.
     */
    String[] CMMDTY_DETAIL_TO_EVA_DETAIL_FROM_GOODRATE = new String[]{"pageid:lsysh0040", "modid:comment", "eleid:lsysh0040c01", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_CLICK_ALL_EVA = new String[]{"pageid:lsysh0040", "modid:comment", "eleid:lsysh0040c02", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_CHOICE_GOOD_RATE_EVA = new String[]{"pageid:lsysh0040", "modid:comment", "eleid:lsysh0040c03", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_CHOICE_PIC_EVA = new String[]{"pageid:lsysh0040", "modid:comment", "eleid:lsysh0040c04", "prdid:#1", "supid:#2"};

    String[] CMMDTY_DETAIL_CLICK_GRAPHIC_DETAIL_TAB = new String[]{"pageid:lsysh0040", "modid:details","eleid:lsysh0040d01", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_CLICK_PARAMS_TAB = new String[]{"pageid:lsysh0040", "modid:details", "eleid:lsysh0040d02", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_CLICK_DETAIL_VIDEO = new String[]{"pageid:lsysh0040", "modid:details", "eleid:lsysh0040d03", "prdid:#1", "supid:#2"};

    /**
     * Every address_change entry adds a sixth pair, actid:#3, so these ten arrays carry one more
     * marker than the product_display ones; their eleid runs adrsc01 to adrsc10.
     */
    String[] CMMDTY_DETAIL_CLICK_ADDRESS_MORE = new String[]{"pageid:lsysh0040", "modid:address_change", "eleid:lsysh0040adrsc01", "prdid:#1", "supid:#2", "actid:#3"};
    String[] CMMDTY_DETAIL_CHOICE_DEFAULT_ADDRESS = new String[]{"pageid:lsysh0040", "modid:address_change", "eleid:lsysh0040adrsc02", "prdid:#1", "supid:#2", "actid:#3"};
    String[] CMMDTY_DETAIL_CHOICE_NON_DEFAULT_ADDRESS = new String[]{"pageid:lsysh0040", "modid:address_change", "eleid:lsysh0040adrsc03", "prdid:#1", "supid:#2", "actid:#3"};
    String[] CMMDTY_DETAIL_CLOSE_ADDRESS_CHOISER = new String[]{"pageid:lsysh0040", "modid:address_change", "eleid:lsysh0040adrsc04", "prdid:#1", "supid:#2", "actid:#3"};
    String[] CMMDTY_DETAIL_CLICK_CHOICE_OTHER_ADDRESS = new String[]{"pageid:lsysh0040", "modid:address_change", "eleid:lsysh0040adrsc05", "prdid:#1", "supid:#2", "actid:#3"};
    String[] CMMDTY_DETAIL_CHOICE_PROVICE = new String[]{"pageid:lsysh0040", "modid:address_change", "eleid:lsysh0040adrsc06", "prdid:#1", "supid:#2", "actid:#3"};
    String[] CMMDTY_DETAIL_CHOICE_CITY = new String[]{"pageid:lsysh0040", "modid:address_change", "eleid:lsysh0040adrsc07", "prdid:#1", "supid:#2", "actid:#3"};
    String[] CMMDTY_DETAIL_CHOICE_DISTRI = new String[]{"pageid:lsysh0040", "modid:address_change", "eleid:lsysh0040adrsc08", "prdid:#1", "supid:#2", "actid:#3"};
    String[] CMMDTY_DETAIL_CHOICE_BACK = new String[]{"pageid:lsysh0040", "modid:address_change", "eleid:lsysh0040adrsc09", "prdid:#1", "supid:#2", "actid:#3"};
    String[] CMMDTY_DETAIL_CHOICE_CLOSE = new String[]{"pageid:lsysh0040", "modid:address_change", "eleid:lsysh0040adrsc10", "prdid:#1", "supid:#2", "actid:#3"};

    String[] CMMDTY_DETAIL_CLICK_TO_SHOW_MORE_PROMOTION = new String[]{"pageid:lsysh0040", "modid:couple", "eleid:lsysh0040cp1", "prdid:#1", "supid:#2"};

    /**
     * Page descriptor for pageid lsysh0066; unlike the one above it ends at roleid and has no
     * prdid or supid markers, although the arrays for this page still carry them.
     */
    String CMMDTY_STANDARD_PAGE = "pageid:lsysh0066_pgcate:10009_pgtitle:规格页_lsyshopid_roleid";
    /**
     * All lsysh0066 arrays share modid buy, with eleid numbered b03 to b10; no b01 or b02 entry
     * exists here.
     */
    String[] CMMDTY_DETAIL_DEFAULT_SKU_ADD = new String[]{"pageid:lsysh0066", "modid:buy", "eleid:lsysh0066b03", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_DEFAULT_SKU_SUB = new String[]{"pageid:lsysh0066", "modid:buy", "eleid:lsysh0066b04", "prdid:#1", "supid:#2"};
    /**
     * OTHER_SKU_ADD, OTHER_SKU_SUB, CLICK_COPY_OHTHER_GOOD_CODE and CLICK_ADD_TO_CART carry
     * actid:#3, while the other four lsysh0066 arrays stop at supid:#2.
     */
    String[] CMMDTY_DETAIL_OTHER_SKU_ADD = new String[]{"pageid:lsysh0066", "modid:buy", "eleid:lsysh0066b05", "prdid:#1", "supid:#2", "actid:#3"};
    String[] CMMDTY_DETAIL_OTHER_SKU_SUB = new String[]{"pageid:lsysh0066", "modid:buy", "eleid:lsysh0066b06", "prdid:#1", "supid:#2", "actid:#3"};
    String[] CMMDTY_DETAIL_CLICK_COPY_MAIN_GOOD_CODE = new String[]{"pageid:lsysh0066", "modid:buy", "eleid:lsysh0066b07", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_CLICK_COPY_OHTHER_GOOD_CODE = new String[]{"pageid:lsysh0066", "modid:buy", "eleid:lsysh0066b08", "prdid:#1", "supid:#2", "actid:#3"};
    String[] CMMDTY_DETAIL_CLICK_BLANK_AREA_TO_CLOSE = new String[]{"pageid:lsysh0066", "modid:buy", "eleid:lsysh0066b09", "prdid:#1", "supid:#2"};
    String[] CMMDTY_DETAIL_CLICK_ADD_TO_CART = new String[]{"pageid:lsysh0066", "modid:buy", "eleid:lsysh0066b10", "prdid:#1", "supid:#2", "actid:#3"};
}
