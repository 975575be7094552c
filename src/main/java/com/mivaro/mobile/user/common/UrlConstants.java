package com.mivaro.mobile.user.common;

/**
 * Paths of the user centre's requests, appended to the host that each request names (UrlConfig).
 */
public final class UrlConstants {

    private UrlConstants() {
    }

    /** Payment info of the orders to pay, on UrlConfig.API_HOST. */
    public static final String INIT_PAY_INFO_PATH = "payment/store/initPayInfo.tk";
    /** Order numbers of a payment, on UrlConfig.ORDER_API_HOST. */
    public static final String ORDER_NOS_PATH = "queryOrderNos.tk";

    // Withhold, on UrlConfig.BASE_URL
    public static final String WITHHOLD_SETTING_PATH = "withhold/querySetting.tk";
    public static final String WITHHOLD_SELECT_LIST_PATH = "withhold/querySelectList.tk";
    public static final String WITHHOLD_SET_PATH = "withhold/setWithhold.tk";
    public static final String WITHHOLD_SIGN_INFO_PATH = "withhold/querySignInfo.tk";
    public static final String WITHHOLD_ACTION_PATH = "withhold/withholdAction.tk";
}
