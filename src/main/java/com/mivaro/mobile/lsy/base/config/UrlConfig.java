/*
 * Derives every service address from one environment host. apply stores the environment name and
 * sets each field to the host, or to the host plus a fixed path. The static block at the end runs
 * apply with AppConfig.environment and AppConfig.hostOf of that name when the class is first used.
 * A later call to apply from this package replaces all the addresses at once. Values copied
 * elsewhere before that call keep the old host, such as LsyConstants.WEB_BACKGROUND, which is
 * built from LOAN_BASE_URL. The four final channel and app IDs do not depend on the environment.
 */
package com.mivaro.mobile.lsy.base.config;

/**
 * 描述：各服务的地址与渠道号。地址随环境（prd、pre、prexg、sit）变化，由 AppConfig.setEnvironment
 * 一并设置：每个服务是该环境主机下的一个路径，均以 "/" 结尾，调用方直接拼接接口路径。
 */
public class UrlConfig {

    /**
     * Empty only until the class initializes; the static block sets it before any outside read, as
     * it does the other non-final addresses below.
     */
    public static String BASE_URL = "";
    /**
     * Holds the same value as ENV; apply writes both from its environment argument.
     */
    public static String environment = "prd";
    public static String H5_BASE_URL = "";
    public static String API_HOST = "";
    public static String ACCOUNT_BASE_URL = "";
    public static String ENV = "prd";
    public static String DETAIL_DOMAIN = "";
    public static String baseUrl = "";
    /**
     * Final, so apply leaves it and the other channel and app IDs unchanged across environments.
     */
    public static final String YUNXIN_CHANNEL_ID = "psc_yunxin";
    public static String QUALIFICATION_DOMAIN = "";
    public static final String PAY_APP_ID = "psc";
    public static String ORDER_BASE_URL = "";
    public static String MAIN_HOST = "";
    public static String INVOICE_DOMAIN = "";
    public static String IMAGE_DOMAIN = "";
    public static String IMAGE_BASE_URL = "";
    public static final String CHAT_CHANNEL_ID = "psc_chat";
    public static String WEB_BASE_URL = "";
    /** The user service's root, without a trailing slash (its caller adds "/path"). */
    public static String USER_DOMAIN = "";
    public static String SUBMIT_DOMAIN = "";
    public static String SERVER_URL = "";
    public static String QUERY_DOMAIN = "";
    public static String PARTNER_HOST = "";
    public static String ORDER_H5_DOMAIN = "";
    public static String LOAN_BASE_URL = "";
    public static String HOME_DOMAIN = "";
    public static final String CUSTOMER_SERVICE_CHANNEL_ID = "psc_customer_service";
    public static String CLOUD_WAREHOUSE_URL = "";
    public static String CART_DOMAIN = "";
    public static String wapDomain = "";
    public static String WEB_HOST = "";
    public static String WEB_ENTRY_URL = "";
    public static String STORE_MANAGE_URL = "";
    public static String STORE_BASE_URL = "";
    public static String STORE_B2B_SERVER = "";
    public static String SHARE_IMG_BASE_URL = "";
    public static String SALES_RANKING_URL = "";
    public static String REPAY_WEB_PREFIX = "";
    public static String REPAY_REDIRECT_URL = "";
    public static String REPAY_CASHIER_URL = "";
    public static String REGION_PAGE_URL = "";
    public static String REDIRECT_PREFIX = "";
    public static String PRICE_DOMAIN = "";
    public static String PAY_SERVICE_URL = "";
    public static String PAYMENT_BASE_URL = "";
    public static String ORDER_API_HOST = "";
    /** The commodity detail API's root, without a trailing slash (its callers add "/path"). */
    public static String DH_API_ROOT_URL = "";
    public static String MERCHANT_PAY_URL = "";
    public static String MANAGER_H5_BASE_URL = "";
    public static final String INVOICE_CHANNEL_ID = "psc_invoice";
    public static String HELP_HOST = "";
    public static String HELP_CENTER_URL = "";
    public static String H5_DOMAIN = "";
    public static String FREIGHT_URL = "";
    public static String FEEDBACK_HOST = "";
    public static String FEEDBACK_BASE_URL = "";
    public static String FAVORITE_BASE_URL = "";
    public static String DOMAIN = "";
    public static String DEFAULT_HOST = "";
    public static String COLLECTION_BASE_URL = "";
    public static String CASHIER_URL = "";
    public static String CASHIER_PARAM_PREFIX = "";
    public static String ACTIVITY_BASE_URL = "";

    /**
     * Only static members; never instantiated.
     */
    private UrlConfig() {
    }

    /** Sets the environment and every address from the environment's host (which ends with "/"). */
    static void apply(String environment, String host) {
        UrlConfig.environment = environment;
        // BASE_URL, API_HOST, baseUrl, MAIN_HOST, SERVER_URL, DOMAIN and DEFAULT_HOST all get the
        // bare host, so a caller adds the whole path after it.
        BASE_URL = host;
        // Each other address is the host plus a path ending in "/": with host "H/" this gives
        // "H/h5/", the same value as H5_DOMAIN.
        H5_BASE_URL = host + "h5/";
        API_HOST = host;
        ACCOUNT_BASE_URL = host + "account/";
        ENV = environment;
        DETAIL_DOMAIN = host + "detail/";
        baseUrl = host;
        QUALIFICATION_DOMAIN = host + "qualification/";
        ORDER_BASE_URL = host + "order/";
        MAIN_HOST = host;
        INVOICE_DOMAIN = host + "invoice/";
        // IMAGE_DOMAIN and IMAGE_BASE_URL are equal, as are WEB_BASE_URL and WEB_HOST and the two
        // feedback fields; changing one path here leaves its pair alone.
        IMAGE_DOMAIN = host + "image/";
        IMAGE_BASE_URL = host + "image/";
        WEB_BASE_URL = host + "web/";
        // With host "H/" this gives "H/user", with no slash at the end.
        USER_DOMAIN = host + "user";
        SUBMIT_DOMAIN = host + "submit/";
        SERVER_URL = host;
        QUERY_DOMAIN = host + "query/";
        PARTNER_HOST = host + "partner/";
        ORDER_H5_DOMAIN = host + "order-h5/";
        // LsyConstants.WEB_BACKGROUND adds "hsr/sign.htm" to this value once, when that class
        // initializes: "H/" gives "H/loan/hsr/sign.htm".
        LOAN_BASE_URL = host + "loan/";
        HOME_DOMAIN = host + "home/";
        CLOUD_WAREHOUSE_URL = host + "cloud-warehouse/";
        CART_DOMAIN = host + "cart/";
        wapDomain = host + "wap/";
        WEB_HOST = host + "web/";
        WEB_ENTRY_URL = host + "web-entry/";
        STORE_MANAGE_URL = host + "store-manage/";
        STORE_BASE_URL = host + "store/";
        STORE_B2B_SERVER = host + "store-b2-b/";
        SHARE_IMG_BASE_URL = host + "share-img/";
        SALES_RANKING_URL = host + "sales-ranking/";
        REPAY_WEB_PREFIX = host + "repay-web/";
        REPAY_REDIRECT_URL = host + "repay-redirect/";
        REPAY_CASHIER_URL = host + "repay-cashier/";
        REGION_PAGE_URL = host + "region-page/";
        REDIRECT_PREFIX = host + "redirect/";
        PRICE_DOMAIN = host + "price/";
        PAY_SERVICE_URL = host + "pay-service/";
        PAYMENT_BASE_URL = host + "payment/";
        ORDER_API_HOST = host + "order-api/";
        // Ends without "/", unlike the paths around it: "H/" gives "H/srcb2bdf".
        DH_API_ROOT_URL = host + "srcb2bdf";
        MERCHANT_PAY_URL = host + "merchant-pay/";
        MANAGER_H5_BASE_URL = host + "manager-h5/";
        HELP_HOST = host + "help/";
        HELP_CENTER_URL = host + "help-center/";
        H5_DOMAIN = host + "h5/";
        FREIGHT_URL = host + "freight/";
        FEEDBACK_HOST = host + "feedback/";
        FEEDBACK_BASE_URL = host + "feedback/";
        FAVORITE_BASE_URL = host + "favorite/";
        DOMAIN = host;
        DEFAULT_HOST = host;
        COLLECTION_BASE_URL = host + "collection/";
        CASHIER_URL = host + "cashier/";
        CASHIER_PARAM_PREFIX = host + "cashier-param/";
        ACTIVITY_BASE_URL = host + "activity/";
    }

    static {
        // Must stay after the field declarations: static initializers run in text order, so any
        // field declared below this block would be reset to "" after apply.
        apply(AppConfig.environment, AppConfig.hostOf(AppConfig.environment));
    }
}
