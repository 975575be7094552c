/*
 * Holds the user centre's tracking codes as string constants, grouped by screen. The plain codes
 * are seven digits long, and each group shares a four-digit prefix that counts up from 1200 to
 * 1204. Within a group, the last three digits number its entries from 001. The arrays describe
 * withhold clicks as page, module and element entries. Fixed entries are logged as written, while
 * "#n" placeholders take the caller's n-th value.
 */
package com.mivaro.mobile.user.common;

/**
 * Click codes of the user centre, for StatisticsHelper.clickEventByName, and the withhold screens' component
 * clicks, for StsUtils.setClickEvent ("key:value" entries whose "#n" the caller's values fill in).
 */
public final class TrackingIds {

    /**
     * The class holds only static constants, and the private constructor keeps it from being
     * instantiated.
     */
    private TrackingIds() {
    }

    // The account page (AccountFragment)
    public static final String CLICK_USER_INFO = "1200001";
    /**
     * Codes in this group run without gaps from 1200001 to 1200024.
     */
    public static final String CLICK_SETTING = "1200002";
    public static final String CLICK_SWITCH_ACCOUNT = "1200003";
    public static final String CLICK_ALL_ORDER = "1200004";
    public static final String CLICK_WAIT_PAY_ORDER = "1200005";
    public static final String CLICK_WAIT_SEND_ORDER = "1200006";
    public static final String CLICK_RETURN_EXCHANGE = "1200007";
    public static final String CLICK_TO_BE_PAID = "1200008";
    public static final String CLICK_PAYMENT_RECORD = "1200009";
    public static final String CLICK_INVOICE = "1200010";
    public static final String CLICK_PLATFORM_TICKET = "1200011";
    public static final String CLICK_REBATE = "1200012";
    public static final String CLICK_SHIPPING_ADDRESS = "1200013";
    public static final String CLICK_ACCOUNT_SECURITY = "1200014";
    public static final String CLICK_HELP_CENTER = "1200015";
    public static final String CLICK_FEEDBACK = "1200016";
    public static final String CLICK_CUSTOMER_SERVICE = "1200017";
    public static final String CLICK_MY_FOCUS = "1200018";
    public static final String CLICK_REGULAR_LIST = "1200019";
    public static final String CLICK_SALES_RANKING = "1200020";
    public static final String CLICK_NEW_HAND_GUIDE = "1200021";
    public static final String CLICK_DOWNLOAD = "1200022";
    public static final String CLICK_WEB_ENTRY = "1200023";
    public static final String CLICK_WITHHOLD = "1200024";

    // Settings
    public static final String SETTING_ACCOUNT_SAFE = "1201001";
    /**
     * Settings codes run from 1201001 to 1201006, and the dialog confirmation shares the settings
     * prefix.
     */
    public static final String SETTING_CONTACT_PHONE = "1201002";
    public static final String SETTING_TOOL_DOWNLOAD = "1201003";
    public static final String SETTING_MINECRAFT = "1201004";
    public static final String SETTING_LOGOUT = "1201005";
    public static final String TEL_DIALOG_SURE = "1201006";

    // Person centre
    public static final String MODIFY_NAME = "1202001";
    public static final String MODIFY_PHONE = "1202002";
    public static final String TAX_INVOICE = "1202003";
    public static final String LOGOUT = "1202004";

    // Receive addresses: list, edit and store list
    public static final String ADDRESS_ADD = "1203001";
    public static final String ADDRESS_EDIT = "1203002";
    public static final String ADDRESS_DELETE_CONFIRM = "1203003";
    public static final String ADDRESS_DELETE_CANCEL = "1203004";
    public static final String ADDRESS_BACK_MY_INFO = "1203005";
    /**
     * Edit-screen codes continue the address group's numbering instead of starting a new prefix,
     * and so do the store list codes below.
     */
    public static final String ADDR_EDIT_NAME = "1203006";
    public static final String ADDR_EDIT_PHONE = "1203007";
    public static final String ADDR_EDIT_AREA = "1203008";
    public static final String ADDR_EDIT_DETAIL = "1203009";
    public static final String ADDR_EDIT_DEFAULT = "1203010";
    public static final String ADDR_EDIT_SAVE = "1203011";
    public static final String ADDR_EDIT_BACK = "1203012";
    public static final String STORE_ADDRESS_SELECT = "1203013";
    public static final String STORE_LIST_PAGE_EXIT = "1203014";

    // Questionnaire
    public static final String QUESTION_START_CLICK = "1204001";
    public static final String NEXT_FIRST_CLICK = "1204002";
    public static final String SUBMIT_CLICK = "1204003";

    // Withhold settings and their choice list
    public static final String[] CLICK_WITHHOLD_SAVE = {"pageid:withhold_setting", "modid:save", "eleid:1"};
    /**
     * These entries are fully fixed, so the arrays need no values from the caller.
     */
    public static final String[] CLICK_WITHHOLD_UNBIND_CONFIRM = {"pageid:withhold_setting", "modid:unbind", "eleid:1"};
    /**
     * This array has one placeholder: with the value "3" the element entry becomes "eleid:3",
     * while page and module stay fixed.
     */
    public static final String[] CLICK_WITHHOLD_SETTING_ITEM = {"pageid:withhold_setting", "modid:item", "eleid:#1"};
    /**
     * All three entries come from the caller, so one array covers the item clicks of any page and
     * module; the values "a", "b" and "c" give "pageid:a", "modid:b" and "eleid:c".
     */
    public static final String[] WITHHOLD_SELECT_ITEM = {"pageid:#1", "modid:#2", "eleid:#3"};
    /**
     * This works like the item click, but the element is fixed as save, so only page and module
     * are filled in.
     */
    public static final String[] WITHHOLD_SAVE = {"pageid:#1", "modid:#2", "eleid:save"};
}
