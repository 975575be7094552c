/*
 * Keeps the environment name and all service addresses as mutable statics derived from one host.
 * setEnvironment normalizes the name, gets the host from hostOf, rewrites each address as that
 * host plus a fixed path, then passes the same pair to UrlConfig.apply. The static block makes one
 * "prd" call on class load; a later call switches every address, while values copied out earlier
 * keep the old ones.
 */
package com.mivaro.mobile.lsy.base.config;

/**
 * 描述：应用环境与服务地址。setEnvironment 选定环境（"prd"、"pre"、"prexg"、"sit"，其余按 "prd"），
 * 把本类与 UrlConfig 的地址都设为该环境主机下的路径；启动时由 Application 调用。
 */
public class AppConfig {

    /**
     * Mutable addresses start as empty strings and the environment tags as "prd"; the static block
     * below replaces them when the class loads.
     */
    public static String BASE_URL = "";
    public static String environment = "prd";
    public static String baseUrl = "";
    public static String env = "prd";
    public static String SERVER_URL = "";
    public static String accountBaseUrl = "";
    /**
     * The final channel ids are constants that setEnvironment never touches.
     */
    public static final String CHAT_CHANNEL_ID = "psc_chat";
    public static String mstDomain = "";
    public static String INVOICE_DOMAIN = "";
    public static String secondaryWebHost = "";
    public static String primaryWebHost = "";
    public static String imageHost = "";
    public static String baseUrlService = "";
    public static String baseUrlOrder = "";
    public static String WAP_URL = "";
    public static String SRCSF_DOMAIN = "";
    public static String RECOMMEND_SERVER_URL = "";
    public static String QUALIFICATION_DOMAIN = "";
    public static String INVOICE_HOST = "";
    public static String SALES_HOST = "";
    public static String H5_HOST = "";
    /** The chat plug-in's key: none is given to this build. */
    public static String secretKey = "";
    public static String invoiceHost = "";
    public static String envTag = "prd";
    public static String commodityDomain = "";
    public static String applyHost = "";
    public static final String YUNXIN_CHANNEL_ID = "psc_yunxin";
    public static String WEB_BASE_URL = "";
    public static String PRIVATE_CENTER_BASE_URL = "";
    public static String ORDER_BASE_URL = "";
    public static final String ONLINE_SERVICE_CHANNEL_ID = "psc_online_service";
    public static String LOGISTICS_HOST = "";
    public static String LOAN_BASE_URL = "";
    public static final String INVOICE_CHANNEL_ID = "psc_invoice";
    public static String INTRODUCE_URL = "";
    public static String HELP_CENTER_URL = "";
    public static String FEEDBACK_URL = "";
    public static final String CUSTOMER_SERVICE_CHANNEL_ID = "psc_customer_service";
    public static String CART_BASE_URL = "";
    public static String APPLY_BASE_URL = "";
    public static String ACCOUNT_BASE_URL = "";

    private AppConfig() {
    }

    public static void setEnvironment(String environment) {
        // Any other name, null included, becomes "prd": "uat" or "PRE" (case matters) yields
        // production.
        if (!"pre".equals(environment) && !"prexg".equals(environment) && !"sit".equals(environment)) {
            environment = "prd";
        }
        AppConfig.environment = environment;
        // Every address below is this host with a path appended and no separator added, so the
        // host must end with "/".
        String host = hostOf(environment);
        // Several fields are aliases of one string: BASE_URL, baseUrl, SERVER_URL and
        // baseUrlService all equal host, and the three invoice fields all end in "invoice/".
        BASE_URL = host;
        baseUrl = host;
        env = environment;
        SERVER_URL = host;
        accountBaseUrl = host + "account/";
        mstDomain = host + "mst/";
        INVOICE_DOMAIN = host + "invoice/";
        secondaryWebHost = host + "secondary-web/";
        primaryWebHost = host + "primary-web/";
        imageHost = host + "image/";
        baseUrlService = host;
        baseUrlOrder = host + "base-order/";
        WAP_URL = host + "wap/";
        SRCSF_DOMAIN = host + "srcsf/";
        RECOMMEND_SERVER_URL = host + "recommend-server/";
        QUALIFICATION_DOMAIN = host + "qualification/";
        INVOICE_HOST = host + "invoice/";
        SALES_HOST = host + "sales/";
        H5_HOST = host + "h5/";
        invoiceHost = host + "invoice/";
        envTag = environment;
        commodityDomain = host + "commodity/";
        applyHost = host + "apply/";
        WEB_BASE_URL = host + "web/";
        PRIVATE_CENTER_BASE_URL = host + "private-center/";
        ORDER_BASE_URL = host + "order/";
        LOGISTICS_HOST = host + "logistics/";
        LOAN_BASE_URL = host + "loan/";
        INTRODUCE_URL = host + "introduce/";
        HELP_CENTER_URL = host + "help-center/";
        FEEDBACK_URL = host + "feedback/";
        CART_BASE_URL = host + "cart/";
        APPLY_BASE_URL = host + "apply/";
        ACCOUNT_BASE_URL = host + "account/";
        // Runs last, after this class's fields are set, with the normalized environment and the
        // same host.
        UrlConfig.apply(environment, host);
    }

    /**
     * The environment's host: production's, or the test host named for the environment; "lsy" in the JVM setting
     * "psc.hosts" where it is given (PrdUrl's).
     */
    static String hostOf(String environment) {
        // When the JVM property exists it wins for every environment: it is a format pattern whose
        // first %s gets "lsy", and a pattern with no placeholder is returned as is.
        String hosts = System.getProperty("psc.hosts");
        if (hosts != null) {
            return String.format(hosts, "lsy");
        }
        // Otherwise production uses its fixed host and each test environment a host built from
        // "lsy" plus its name, e.g. "lsysit" for "sit".
        return "prd".equals(environment) ? "https://lsy.shop.example/" : "https://lsy" + environment + ".shop-test.example/";
    }

    static {
        // Declared after every field, because static initializers run in text order; placed
        // earlier, the later "" initializers would overwrite what setEnvironment wrote.
        setEnvironment("prd");
    }
}
