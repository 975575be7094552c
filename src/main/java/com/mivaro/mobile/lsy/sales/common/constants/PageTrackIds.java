/*
 * Holds only string constants, each value spelled the same as its field name. They are listed in
 * character order, with the upper-case names first and the camelCase ones last.
 */
package com.mivaro.mobile.lsy.sales.common.constants;

/**
 * The sales screens' click and event names for the statistics (StatisticsHelper). Each click is reported under its own name.
 */
public final class PageTrackIds {

    /**
     * Private, so the class is never made; the names are read as static fields.
     */
    private PageTrackIds() {
    }

    /**
     * The list is sorted by character, so a new name has one place to go; the same order puts FOUR
     * before ONE, THREE and TWO in the numbered groups below.
     */
    public static final String AFFIRM_INVOICE_BACK_CLICK = "AFFIRM_INVOICE_BACK_CLICK";
    public static final String AFFIRM_INVOICE_COMMIT_CLICK = "AFFIRM_INVOICE_COMMIT_CLICK";
    public static final String APP_RULE_REBATE_BACK = "APP_RULE_REBATE_BACK";
    /**
     * BACK_KEY_CLICK has no screen prefix, unlike the screen-specific back names such as
     * AFFIRM_INVOICE_BACK_CLICK.
     */
    public static final String BACK_KEY_CLICK = "BACK_KEY_CLICK";
    public static final String CART_CLICK = "CART_CLICK";
    /**
     * CATEGORY_CHOSEN, CATEGORY_CLICK and CATEGORY_SELECT_CLICK are three separate names, each
     * with its own value.
     */
    public static final String CATEGORY_CHOSEN = "CATEGORY_CHOSEN";
    public static final String CATEGORY_CLICK = "CATEGORY_CLICK";
    public static final String CATEGORY_SELECT_CLICK = "CATEGORY_SELECT_CLICK";
    /**
     * Names from here to CLICK_SWITCH_STORE put CLICK first; CLICK_SEARCH and SEARCH_CLICK further
     * down are still two separate strings.
     */
    public static final String CLICK_INVOICE_SEARCH = "CLICK_INVOICE_SEARCH";
    public static final String CLICK_INVOICE_TOGETHER = "CLICK_INVOICE_TOGETHER";
    public static final String CLICK_OPEN_INVOICE = "CLICK_OPEN_INVOICE";
    public static final String CLICK_ORDER_INVOICE_TAB = "CLICK_ORDER_INVOICE_TAB";
    public static final String CLICK_QUERY_TIME = "CLICK_QUERY_TIME";
    public static final String CLICK_REBATE_BACK = "CLICK_REBATE_BACK";
    public static final String CLICK_REBATE_RULE = "CLICK_REBATE_RULE";
    public static final String CLICK_SCAN = "CLICK_SCAN";
    public static final String CLICK_SEARCH = "CLICK_SEARCH";
    public static final String CLICK_SELECT_ALL = "CLICK_SELECT_ALL";
    public static final String CLICK_SERVER_INVOICE_TAB = "CLICK_SERVER_INVOICE_TAB";
    public static final String CLICK_SWITCH_STORE = "CLICK_SWITCH_STORE";
    /**
     * The CLOUD_ names cover detail, logistics, mailing invoice, detail exit, three sort tabs and
     * four time items.
     */
    public static final String CLOUD_DETAIL_CLICK = "CLOUD_DETAIL_CLICK";
    public static final String CLOUD_LOGISTICS_CLICK = "CLOUD_LOGISTICS_CLICK";
    public static final String CLOUD_MAILING_INVOICE_CLICK = "CLOUD_MAILING_INVOICE_CLICK";
    public static final String CLOUD_REBATE_DETAIL_EXIT = "CLOUD_REBATE_DETAIL_EXIT";
    /**
     * The sort tabs run ONE, THREE, TWO here, following the character order.
     */
    public static final String CLOUD_SORT_ONE_CLICK = "CLOUD_SORT_ONE_CLICK";
    public static final String CLOUD_SORT_THREE_CLICK = "CLOUD_SORT_THREE_CLICK";
    public static final String CLOUD_SORT_TWO_CLICK = "CLOUD_SORT_TWO_CLICK";
    /**
     * The four time items likewise run FOUR, ONE, THREE, TWO.
     */
    public static final String CLOUD_TIME_ITEM_FOUR_CLICK = "CLOUD_TIME_ITEM_FOUR_CLICK";
    public static final String CLOUD_TIME_ITEM_ONE_CLICK = "CLOUD_TIME_ITEM_ONE_CLICK";
    public static final String CLOUD_TIME_ITEM_THREE_CLICK = "CLOUD_TIME_ITEM_THREE_CLICK";
    public static final String CLOUD_TIME_ITEM_TWO_CLICK = "CLOUD_TIME_ITEM_TWO_CLICK";
    public static final String COMMIT_INVOICE_CLICK = "COMMIT_INVOICE_CLICK";
    /**
     * The COUPON_ names cover load more and the rule.
     */
    public static final String COUPON_LOAD_MORE = "COUPON_LOAD_MORE";
    public static final String COUPON_RULE_CLICK = "COUPON_RULE_CLICK";
    public static final String DEDUCTION_DETAILS_BACK_CLICK = "DEDUCTION_DETAILS_BACK_CLICK";
    /**
     * The DISCOUNT_EDIT_ names cover back and save.
     */
    public static final String DISCOUNT_EDIT_BACK = "DISCOUNT_EDIT_BACK";
    public static final String DISCOUNT_EDIT_SAVE = "DISCOUNT_EDIT_SAVE";
    public static final String ENTERPRISE_CLICK = "ENTERPRISE_CLICK";
    /**
     * The EXPECT_REBATE_ names cover two buttons and a detail click.
     */
    public static final String EXPECT_REBATE_BUTTON_ONE_CLICK = "EXPECT_REBATE_BUTTON_ONE_CLICK";
    public static final String EXPECT_REBATE_BUTTON_TWO_CLICK = "EXPECT_REBATE_BUTTON_TWO_CLICK";
    public static final String EXPECT_REBATE_DETAIL_CLICK = "EXPECT_REBATE_DETAIL_CLICK";
    /**
     * The GOODS_ names cover delete, item and picture clicks.
     */
    public static final String GOODS_DELETE_CLICK = "GOODS_DELETE_CLICK";
    public static final String GOODS_ITEM_CLICK = "GOODS_ITEM_CLICK";
    public static final String GOODS_PIC_CLICK = "GOODS_PIC_CLICK";
    public static final String INVOICE_NOTICE_CLICK = "INVOICE_NOTICE_CLICK";
    /**
     * INVOICE_RECORD_END_TIME comes before INVOICE_RECORD_START_TIME, in line with the character
     * order.
     */
    public static final String INVOICE_RECORD_END_TIME = "INVOICE_RECORD_END_TIME";
    public static final String INVOICE_RECORD_START_TIME = "INVOICE_RECORD_START_TIME";
    public static final String INVOICE_TITLE_CLICK = "INVOICE_TITLE_CLICK";
    /**
     * The LOGISTICS_DETAILS_ names cover editing the number and exit.
     */
    public static final String LOGISTICS_DETAILS_EDIT_NUM = "LOGISTICS_DETAILS_EDIT_NUM";
    public static final String LOGISTICS_DETAILS_EXIT = "LOGISTICS_DETAILS_EXIT";
    public static final String PERSONAGE_CLICK = "PERSONAGE_CLICK";
    public static final String PROCUREMENT_REBATE_DETAILS_BACK = "PROCUREMENT_REBATE_DETAILS_BACK";
    public static final String REBATE_DETAILS_BACK = "REBATE_DETAILS_BACK";
    /**
     * REBATE_RULE_CLICK, CLICK_REBATE_RULE and COUPON_RULE_CLICK are distinct strings.
     */
    public static final String REBATE_RULE_CLICK = "REBATE_RULE_CLICK";
    public static final String SEARCH_BOX_CLICK = "SEARCH_BOX_CLICK";
    public static final String SEARCH_CLICK = "SEARCH_CLICK";
    /**
     * The SORT_TAB_ names also follow character order: ONE, THREE, TWO.
     */
    public static final String SORT_TAB_ONE_CLICK = "SORT_TAB_ONE_CLICK";
    public static final String SORT_TAB_THREE_CLICK = "SORT_TAB_THREE_CLICK";
    public static final String SORT_TAB_TWO_CLICK = "SORT_TAB_TWO_CLICK";
    public static final String STORE_CANCEL_ATTENTION = "STORE_CANCEL_ATTENTION";
    public static final String STORE_ITEM_CLICK = "STORE_ITEM_CLICK";
    public static final String STORE_SWITCH_CLICK = "STORE_SWITCH_CLICK";
    /**
     * The SUPPLIER_ names run to SUPPLIER_REBATE_TIME_THIRD and cover item, back, click, deduction
     * detail, detail, three tabs and four time items.
     */
    public static final String SUPPLIER_ITEM_CLICK = "SUPPLIER_ITEM_CLICK";
    public static final String SUPPLIER_REBATE_BACK = "SUPPLIER_REBATE_BACK";
    public static final String SUPPLIER_REBATE_CLICK = "SUPPLIER_REBATE_CLICK";
    public static final String SUPPLIER_REBATE_DEDUCTION_DETAIL = "SUPPLIER_REBATE_DEDUCTION_DETAIL";
    public static final String SUPPLIER_REBATE_DETAIL = "SUPPLIER_REBATE_DETAIL";
    public static final String SUPPLIER_REBATE_FIRST_TAB = "SUPPLIER_REBATE_FIRST_TAB";
    public static final String SUPPLIER_REBATE_SECOND_TAB = "SUPPLIER_REBATE_SECOND_TAB";
    public static final String SUPPLIER_REBATE_THIRD_TAB = "SUPPLIER_REBATE_THIRD_TAB";
    /**
     * The time items run FIRST, FOURTH, SECOND, THIRD by character order.
     */
    public static final String SUPPLIER_REBATE_TIME_FIRST = "SUPPLIER_REBATE_TIME_FIRST";
    public static final String SUPPLIER_REBATE_TIME_FOURTH = "SUPPLIER_REBATE_TIME_FOURTH";
    public static final String SUPPLIER_REBATE_TIME_SECOND = "SUPPLIER_REBATE_TIME_SECOND";
    public static final String SUPPLIER_REBATE_TIME_THIRD = "SUPPLIER_REBATE_TIME_THIRD";
    /**
     * TAXPAYER_CODE_CLICK sorts before the TAX_INVOICE_ names because P comes before the
     * underscore.
     */
    public static final String TAXPAYER_CODE_CLICK = "TAXPAYER_CODE_CLICK";
    /**
     * The TAX_INVOICE_ names cover area select, detail address, notice check, receiver name and
     * phone, and submit.
     */
    public static final String TAX_INVOICE_AREA_SELECT = "TAX_INVOICE_AREA_SELECT";
    public static final String TAX_INVOICE_DETAIL_ADDRESS = "TAX_INVOICE_DETAIL_ADDRESS";
    public static final String TAX_INVOICE_NOTICE_CHECK = "TAX_INVOICE_NOTICE_CHECK";
    public static final String TAX_INVOICE_RECEIVER_NAME = "TAX_INVOICE_RECEIVER_NAME";
    public static final String TAX_INVOICE_RECEIVER_PHONE = "TAX_INVOICE_RECEIVER_PHONE";
    public static final String TAX_INVOICE_SUBMIT = "TAX_INVOICE_SUBMIT";
    public static final String TEL_DIALOG_CALL = "TEL_DIALOG_CALL";
    /**
     * The TODAY_ACTION_ names cover two buttons and a detail click.
     */
    public static final String TODAY_ACTION_BUTTON_ONE_CLICK = "TODAY_ACTION_BUTTON_ONE_CLICK";
    public static final String TODAY_ACTION_BUTTON_TWO_CLICK = "TODAY_ACTION_BUTTON_TWO_CLICK";
    public static final String TODAY_ACTION_DETAIL_CLICK = "TODAY_ACTION_DETAIL_CLICK";
    /**
     * The camelCase names sort after every upper-case one, and each value keeps the same mixed
     * case.
     */
    public static final String openInvoiceBack = "openInvoiceBack";
    public static final String openInvoiceCommonApply = "openInvoiceCommonApply";
    public static final String openInvoiceCommonTab = "openInvoiceCommonTab";
    public static final String openInvoiceTaxApply = "openInvoiceTaxApply";
    public static final String openInvoiceTaxTab = "openInvoiceTaxTab";
    public static final String productItemClick = "productItemClick";
    public static final String standardIconClick = "standardIconClick";
}
