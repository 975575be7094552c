package com.mivaro.mobile.user.util;

/**
 * Paths of the account page's count and result requests, appended to the host that each request names
 * (UrlConfig).
 */
public final class UserApiPaths {

    private UserApiPaths() {
    }

    /** Unread feedback count, on UrlConfig.FEEDBACK_BASE_URL. */
    public static final String FEEDBACK_NUM_PATH = "queryFeedbackNum.tk";
    /** Order counts by state, on UrlConfig.ORDER_BASE_URL. */
    public static final String ORDER_NUM_PATH = "order/queryOrderNum.tk";
    /** Payment result, on UrlConfig.PAYMENT_BASE_URL. */
    public static final String PAYMENT_RESULT_PATH = "queryPaymentResult.tk";
}
