/*
 * Holds the server endpoints and cookie domain for one deployment environment in a single instance
 * that is built eagerly. Construction reads KernelConfig.getEnvironment() once and calls
 * setEnvironment. That method overwrites sdkServiceUrl, realAuthUrl, cookieDomain, trustLoginUrl
 * and advancedRealAuthUrl together. The fields are public, so callers read them directly and see
 * new values after any later setEnvironment call.
 */
package com.mivaro.mobile.paysdk.kernel.config;

import com.mivaro.mobile.paysdk.kernel.utils.KernelLog;

/**
 * 通用配置数据<br>
 *
 */
public final class ServerUrlConfig {
    /**
     * cookie的域名<br>
     */
    public String cookieDomain = "".intern();

    /**
     * 实名认证请求地址<br>
     */
    public String realAuthUrl = "".intern();

    /**
     * 实名认证测试地址<br>
     */
    public String sitRealAuthUrl = "https://mpaysit.payvendor-test.example/epwm/realAuth/requestAdvancedRealAuth.htm".intern();

    /**
     * 实名认证预发地址<br>
     */
    public String preRealAuthUrl = "https://mpaypre.payvendor-test.example/epwm/realAuth/requestAdvancedRealAuth.htm".intern();

    /**
     * 实名认证prexg预发地址<br>
     */
    public String prexgRealAuthUrl = "https://mpayprexg.payvendor-test.example/epwm/realAuth/requestAdvancedRealAuth.htm".intern();

    /**
     * 实名认证生产地址<br>
     */
    public String prdRealAuthUrl = "https://mpay.payvendor.example/epwm/realAuth/requestAdvancedRealAuth.htm".intern();

    /**
     * 高级实名认证请求地址<br>
     */
    public String advancedRealAuthUrl = "".intern();

    /**
     * 认证成功页面H5地址<br>
     */
    public String authSuccessUrl = "https://www.payvendor.example/paysdk/authstatus/success.htm".intern();

    /**
     * 信任登录服务端接口<br>
     */
    public String trustLoginUrl = "".intern();

    /**
     * Has no initializer; it is null only until the constructor's setEnvironment call, which sets
     * it in every branch.
     */
    public String sdkServiceUrl;

    private final String sitUrl = "https://mpaysit.payvendor-test.example/epwm/realAuth/requestAdvancedRealAuth.htm";
    private final String preUrl = "https://mpaypre.payvendor-test.example/epwm/realAuth/requestAdvancedRealAuth.htm";
    private final String prexgUrl = "https://mpayprexg.payvendor-test.example/epwm/realAuth/requestAdvancedRealAuth.htm";
    private final String prdUrl = "https://mpay.payvendor.example/epwm/realAuth/requestAdvancedRealAuth.htm";

    /**
     * Created when the class is initialized, so the environment is taken from KernelConfig at
     * first use of ServerUrlConfig, not at each getInstance call.
     */
    private static ServerUrlConfig instance = new ServerUrlConfig();

    private ServerUrlConfig() {
        // Field initializers run before this body, so the per-environment real-auth fields are
        // already filled when setEnvironment copies one of them.
        setEnvironment(KernelConfig.getEnvironment());
    }

    public static ServerUrlConfig getInstance() {
        return instance;
    }

    /**
     * Matching is exact and case-sensitive: only prd, pre, prexg and sit are recognized, so PRD or
     * a value with spaces takes the final branch. Calling equals on the literal keeps a null
     * argument from throwing.
     */
    public void setEnvironment(String environment) {
        KernelLog.logDebug("SDK-----use--- " + environment + "environment");
        if ("prd".equals(environment)) {
            sdkServiceUrl = "https://sdks.payvendor.example/sdkservice/";
            // realAuthUrl receives a copy, so changing prdRealAuthUrl, preRealAuthUrl or
            // sitRealAuthUrl after construction only takes effect at the next setEnvironment call.
            realAuthUrl = prdRealAuthUrl;
            // The leading dot makes the cookie domain cover every subdomain of that host.
            cookieDomain = ".payvendor.example";
            trustLoginUrl = "https://passport.payvendor.example/ids/trustLogin";
            advancedRealAuthUrl = "https://mpay.payvendor.example/epwm/realAuth/requestAdvancedRealAuth.htm";
        } else if ("pre".equals(environment)) {
            sdkServiceUrl = "https://sdkspre.payvendor-test.example/sdkservice/";
            realAuthUrl = preRealAuthUrl;
            cookieDomain = ".payvendor-test.example";
            trustLoginUrl = "https://passportpre.payvendor-test.example/ids/trustLogin";
            advancedRealAuthUrl = "https://mpaypre.payvendor-test.example/epwm/realAuth/requestAdvancedRealAuth.htm";

        } else if ("prexg".equals(environment)) {
            sdkServiceUrl = "https://sdksprexg.payvendor-test.example/sdkservice/";
            realAuthUrl = preRealAuthUrl;
            cookieDomain = ".payvendor-test.example";
            trustLoginUrl = "https://passportpre.payvendor-test.example/ids/trustLogin";
            advancedRealAuthUrl = "https://mpaypre.payvendor-test.example/epwm/realAuth/requestAdvancedRealAuth.htm";
        } else if ("sit".equals(environment)) {
            sdkServiceUrl = "https://sdkssit.payvendor-test.example/sdkservice/";
            realAuthUrl = sitRealAuthUrl;
            cookieDomain = ".payvendor-test.example";
            trustLoginUrl = "https://passportsit.payvendor-test.example/ids/trustLogin";
            advancedRealAuthUrl = "https://mpaysit.payvendor-test.example/epwm/realAuth/requestAdvancedRealAuth.htm";
        } else {
            // Unknown or null values get the production service URL, cookie domain,
            // realAuthUrl, trustLoginUrl and advancedRealAuthUrl.
            KernelLog.logDebug("environment  check it");
            sdkServiceUrl = "https://sdks.payvendor.example/sdkservice/";
            realAuthUrl = prdRealAuthUrl;
            cookieDomain = ".payvendor.example";
            trustLoginUrl = "https://passport.payvendor.example/ids/trustLogin";
            advancedRealAuthUrl = "https://mpay.payvendor.example/epwm/realAuth/requestAdvancedRealAuth.htm";
        }
    }
}
