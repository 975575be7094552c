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

    // Advance (pre-deposit) account, on UrlConfig.BASE_URL
    public static final String ADVANCE_HEADER_PATH = "advance/queryAccount.tk";
    public static final String ADVANCE_LIST_PATH = "advance/queryList.tk";
    public static final String ADVANCE_DETAIL_PATH = "advance/queryDetail.tk";

    // Questionnaire, on UrlConfig.BASE_URL (the paths of psc's ApiUrls)
    public static final String QUESTIONNAIRE_CONTENT_PATH = "questionnaire/getQuestionnaireContentV2.tk";
    public static final String QUESTIONNAIRE_SUBMIT_PATH = "questionnaire/submitQuestionnaireAnswer.tk";
    public static final String QUESTIONNAIRE_JOINED_PATH = "questionnaire/queryStaffIsJoin.tk";

    // Receipts, on UrlConfig.BASE_URL
    public static final String RECEIPT_LIST_PATH = "payment/receipt/queryReceiptList.tk";
    public static final String RECEIPT_TYPES_PATH = "payment/receipt/queryReceiptTypes.tk";

    /** The user's stores with their default receiving address, on UrlConfig.BASE_URL. */
    public static final String STORE_DEFAULT_ADDRESS_PATH = "mallAddress/queryStoreDefaultAddress.tk";
}
