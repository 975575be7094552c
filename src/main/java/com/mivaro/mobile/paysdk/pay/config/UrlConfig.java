/*
 * Holds the URLs, public key and cookie domain the pay SDK uses for one deployment environment, in
 * a single instance created up front. The constructor reads the environment name from
 * ConfigCashier and passes it to setEnvironment. That method picks one branch to set the
 * per-environment hosts and the composed page URLs, then derives the remaining fields from those
 * hosts. Calling setEnvironment again rewrites the same public fields in place, so a caller that
 * copied a value earlier keeps the old one.
 */
package com.mivaro.mobile.paysdk.pay.config;

import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;

/**
 * @describe 收银台URL配置信息
 */
public final class UrlConfig {

    /**
     * These eleven fields have no initializer; setEnvironment assigns every one of them on each
     * call, whatever environment name it gets.
     */
    public String loginUrl;
    public String sdkServiceUrl;
    public String payServiceUrl;
    public String baseUrl;
    public String payServerUrl;
    /**
     * Each branch assigns a Base64 key string, and the prd branch and the fallback branch assign
     * the same one.
     */
    public String publicKey;
    public String remindUrl;
    public String epwmBaseUrl;
    public String registInitUrl;
    public String completeInfoUrl;
    public String identityVerifyUrl;

    /**
     * Back-URL pages that are appended to epwmBaseUrl at the end of setEnvironment. They are read
     * only there, so a change to one takes effect at the next setEnvironment call.
     */
    public String registSuccessUrl = "https://www.paysdk.example/paysdk/regist/success.html";
    public String activateSuccessUrl = "https://www.paysdk.example/paysdk/activate/success.html";
    public String authSuccessUrl = "https://www.paysdk.example/paysdk/auth/success.html";

    /**
     * Appended as the back URL to both the real-auth prefix and the identity prefix, so
     * realAuthUrl and identityUrl return to the same page.
     */
    public String authStatusSuccessUrl = "https://www.paysdk.example/paysdk/authstatus/success.htm";
    /**
     * Empty until setEnvironment sets it to one of the four prefixes below plus
     * authStatusSuccessUrl. The same pattern repeats for identity, regist, modifyLoginPwd and
     * accountCategory: an empty result field, then Sit, Pre, PreXg and Prd prefixes.
     */
    public String realAuthUrl = "";
    /**
     * Each prefix ends with "backUrl=" so the success page can be concatenated straight after it;
     * the page URL is appended as is, without percent-encoding.
     */
    public String realAuthSitUrl = "https://mpaysit.paysdk-test.example/epwm/realAuth/requestAdvancedRealAuth.htm?backUrl=";
    public String realAuthPreUrl = "https://mpaypre.paysdk-test.example/epwm/realAuth/requestAdvancedRealAuth.htm?backUrl=";
    public String realAuthPreXgUrl = "https://mpayprexg.paysdk-test.example/epwm/realAuth/requestAdvancedRealAuth.htm?backUrl=";
    public String realAuthPrdUrl = "https://mpay.paysdk.example/epwm/realAuth/requestAdvancedRealAuth.htm?backUrl=";

    public String identityUrl = "";
    public String identitySitUrl = "https://mpaysit.paysdk-test.example/epwm/identity/toIdentityVerification.htm?source=3&backUrl=";
    public String identityPreUrl = "https://mpaypre.paysdk-test.example/epwm/identity/toIdentityVerification.htm?source=3&backUrl=";
    public String identityPreXgUrl = "https://mpayprexg.paysdk-test.example/epwm/identity/toIdentityVerification.htm?source=3&backUrl=";
    public String identityPrdUrl = "https://mpay.paysdk.example/epwm/identity/toIdentityVerification.htm?source=3&backUrl=";

    /**
     * Holds the same text as authStatusSuccessUrl but is read separately, only for
     * registAuthStatusUrl.
     */
    public String authStatusDoneUrl = "https://www.paysdk.example/paysdk/authstatus/success.htm";
    public String registAuthStatusUrl = "";
    public String registSitUrl = "https://mpaysit.paysdk-test.example/epwm/regist/doRegistInit.htm?onlyRegist=1&backUrl=";
    public String registPreUrl = "https://mpaypre.paysdk-test.example/epwm/regist/doRegistInit.htm?onlyRegist=1&backUrl=";
    public String registPreXgUrl = "https://mpayprexg.paysdk-test.example/epwm/regist/doRegistInit.htm?onlyRegist=1&backUrl=";
    public String registPrdUrl = "https://mpay.paysdk.example/epwm/regist/doRegistInit.htm?onlyRegist=1&backUrl=";


    /**
     * Again the same text, read only when building modifyLoginPwdUrl, where "#/userAlias" is
     * appended after it.
     */
    public String authStatusUrl = "https://www.paysdk.example/paysdk/authstatus/success.htm";
    public String modifyLoginPwdUrl = "";

    public String modifyLoginPwdSitUrl = "https://mpaysit.paysdk-test.example/epwm/modifyLoginPwd/index.htm?backUrl=";
    public String modifyLoginPwdPreUrl = "https://mpaypre.paysdk-test.example/epwm/modifyLoginPwd/index.htm?backUrl=";
    public String modifyLoginPwdPreXgUrl = "https://mpayprexg.paysdk-test.example/epwm/modifyLoginPwd/index.htm?backUrl=";
    public String modifyLoginPwdPrdUrl = "https://mpay.paysdk.example/epwm/modifyLoginPwd/index.htm?backUrl=";


    /**
     * Back URL used only for accountCategoryUrl; the category prefixes also put terminalType=sdk
     * before backUrl.
     */
    public String shiftSuccessUrl = "https://www.paysdk.example/paysdk/shift/success.htm";
    public String accountCategoryUrl = "";
    public String accountCategorySitUrl = "https://mpaysit.paysdk-test.example/epwm/category/doAccountCategoryInit.htm?terminalType=sdk&backUrl=";
    public String accountCategoryPreUrl = "https://mpaypre.paysdk-test.example/epwm/category/doAccountCategoryInit.htm?terminalType=sdk&backUrl=";
    public String accountCategoryPreXgUrl = "https://mpayprexg.paysdk-test.example/epwm/category/doAccountCategoryInit.htm?terminalType=sdk&backUrl=";
    public String accountCategoryPrdUrl = "https://mpay.paysdk.example/epwm/category/doAccountCategoryInit.htm?terminalType=sdk&backUrl=";

    /**
     * Assigned with a leading dot, which under cookie domain rules matches that domain and its
     * subdomains. prd and the fallback use the production domain; pre, prexg and sit/dev use the
     * test domain.
     */
    public String cookieDomain = "";


    /**
     * Built during class initialization, so ConfigCashier.getInstance() must already work the
     * first time any code touches UrlConfig. An exception thrown there fails class initialization
     * with ExceptionInInitializerError.
     */
    private static UrlConfig instance = new UrlConfig();

    private UrlConfig() {
        // Runs after all field initializers, so the prefix and success-page fields already hold
        // their text when setEnvironment concatenates them.
        setEnvironment(ConfigCashier.getInstance().getEnvironment());
    }

    /**
     * Returns the instance built at class load and never reads the environment again; only an
     * explicit setEnvironment call changes the values.
     */
    public static UrlConfig getInstance() {
        return instance;
    }

    /**
     * Matches "prd", "pre", "prexg", "sit" or "dev" exactly and case-sensitively; any other value,
     * null included, falls to the last branch. Comparing from the literal side means a null name
     * throws no exception.
     */
    public void setEnvironment(String environment) {
        PayLogger.log("SDK-----use--- " + environment + "environment");
        if ("prd".equals(environment)) {
            loginUrl = "https://passport.paysdk.example/ids/trustLogin";
            sdkServiceUrl = "https://sdks.paysdk.example/sdkservice/";
            payServiceUrl = "https://respay.paysdk.example/";
            publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4a2yQwtEGxWEOps3RcqODzI0IlBXFgqCTkR5m4UoAzvSKEsZ9/z1Lo6aWvJa9H3f9+ts0JfEgCD4LlG2QKmsk2y2F9Pq8se3+VTLsVZWoPX+kN2wNNjGfrbytEIiVFxdiG3v3uFUu3gJLuFgdET6Lw3OGwLwIuyXXCkEURFaBYvbp7A7MbBePcVlBvhRxgXPbcpjRYEsVIdEKDQ3tW0xt0Mx+PC8ZA1fyNmsUVu0dpdORXSpGyz3EMfz/j9VohZ3DJu02Zu401yDTfrpWC/4oLjnKaJyl2QXOW1IEB7UAqv0bafQ+L75KiMbcu7bd3XR6V1BRRrPHhLXNN3xbYIG3wIDAQAB";
            epwmBaseUrl = "https://mpay.paysdk.example/epwm/";
            // In prd this gives the prd real-auth prefix followed directly by the auth-status
            // success page, forming one string where the second URL is the backUrl query value.
            realAuthUrl = realAuthPrdUrl + authStatusSuccessUrl;
            identityUrl = identityPrdUrl + authStatusSuccessUrl;
            registAuthStatusUrl = registPrdUrl + authStatusDoneUrl;
            // "#/userAlias" lands at the very end of the combined string, so URL syntax reads it
            // as the fragment of the whole link rather than as part of the backUrl value.
            modifyLoginPwdUrl = modifyLoginPwdPrdUrl + authStatusUrl + "#/userAlias";

            accountCategoryUrl = accountCategoryPrdUrl + shiftSuccessUrl;
            cookieDomain = ".paysdk.example";

        } else if ("pre".equals(environment)) {
            loginUrl = "https://passportpre.paysdk-test.example/ids/trustLogin";
            sdkServiceUrl = "https://sdkspre.paysdk-test.example/sdkservice/";
            payServiceUrl = "https://respaypre.paysdk.example/";
            publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA348XeSOeOz3Lgfq7oIMv35MN6yPCrpiSkRjDcDYBgZW4m6VbJ2ALzqfM7bb+08A/5CRH2DERJ/sOgaCL2grmdu2I2mqsPq+kUecPIs+aXdmwIOX42IDgGJYM3Wtifc7A0ApFnqww2x0FL83fhli5Nm7wTwrP/1yxb/zpjrowzlBxglGYNHWSsNGQCft0zLe/UIU2PK8zLTCZAtyasETxMcqiCIuqbgZ04WCdiWqUO7EghK8nMfrV8CRzofTjPmcAZK3tI5crE8ImOXt2QtP3uOrJXIlwI6bTC+fYswgC/Co6HocvfI1fMSSFgKDGWLiSK1Yt4Qt9SepGDTrJNc90NwIDAQAB";
            epwmBaseUrl = "https://mpaypre.paysdk-test.example/epwm/";
            realAuthUrl = realAuthPreUrl + authStatusSuccessUrl;
            identityUrl = identityPreUrl + authStatusSuccessUrl;
            registAuthStatusUrl = registPreUrl + authStatusDoneUrl;
            modifyLoginPwdUrl = modifyLoginPwdPreUrl + authStatusUrl + "#/userAlias";
            accountCategoryUrl = accountCategoryPreUrl + shiftSuccessUrl;
            cookieDomain = ".paysdk-test.example";

        } else if ("prexg".equals(environment)) {
            loginUrl = "https://passportprexg.paysdk-test.example/ids/trustLogin";
            sdkServiceUrl = "https://sdksprexg.paysdk-test.example/sdkservice/";
            payServiceUrl = "https://resappprexg.paysdk-test.example/";
            publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA348XeSOeOz3Lgfq7oIMv35MN6yPCrpiSkRjDcDYBgZW4m6VbJ2ALzqfM7bb+08A/5CRH2DERJ/sOgaCL2grmdu2I2mqsPq+kUecPIs+aXdmwIOX42IDgGJYM3Wtifc7A0ApFnqww2x0FL83fhli5Nm7wTwrP/1yxb/zpjrowzlBxglGYNHWSsNGQCft0zLe/UIU2PK8zLTCZAtyasETxMcqiCIuqbgZ04WCdiWqUO7EghK8nMfrV8CRzofTjPmcAZK3tI5crE8ImOXt2QtP3uOrJXIlwI6bTC+fYswgC/Co6HocvfI1fMSSFgKDGWLiSK1Yt4Qt9SepGDTrJNc90NwIDAQAB";
            epwmBaseUrl = "https://mpayprexg.paysdk-test.example/epwm/";
            realAuthUrl = realAuthPreXgUrl + authStatusSuccessUrl;
            identityUrl = identityPreXgUrl + authStatusSuccessUrl;
            registAuthStatusUrl = registPreXgUrl + authStatusDoneUrl;
            modifyLoginPwdUrl = modifyLoginPwdPreXgUrl + authStatusUrl + "#/userAlias";
            accountCategoryUrl = accountCategoryPreXgUrl + shiftSuccessUrl;
            cookieDomain = ".paysdk-test.example";

        } else if ("sit".equals(environment) || "dev".equals(environment)) {
            loginUrl = "https://passportsit.paysdk-test.example/ids/trustLogin";
            sdkServiceUrl = "https://sdkssit.paysdk-test.example/sdkservice/";
            payServiceUrl = "https://respaysit.paysdk.example/";
            publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA348XeSOeOz3Lgfq7oIMv35MN6yPCrpiSkRjDcDYBgZW4m6VbJ2ALzqfM7bb+08A/5CRH2DERJ/sOgaCL2grmdu2I2mqsPq+kUecPIs+aXdmwIOX42IDgGJYM3Wtifc7A0ApFnqww2x0FL83fhli5Nm7wTwrP/1yxb/zpjrowzlBxglGYNHWSsNGQCft0zLe/UIU2PK8zLTCZAtyasETxMcqiCIuqbgZ04WCdiWqUO7EghK8nMfrV8CRzofTjPmcAZK3tI5crE8ImOXt2QtP3uOrJXIlwI6bTC+fYswgC/Co6HocvfI1fMSSFgKDGWLiSK1Yt4Qt9SepGDTrJNc90NwIDAQAB";
            epwmBaseUrl = "https://mpaysit.paysdk-test.example/epwm/";
            realAuthUrl = realAuthSitUrl + authStatusSuccessUrl;
            identityUrl = identitySitUrl + authStatusSuccessUrl;
            registAuthStatusUrl = registSitUrl + authStatusDoneUrl;
            modifyLoginPwdUrl = modifyLoginPwdSitUrl + authStatusUrl + "#/userAlias";
            accountCategoryUrl = accountCategorySitUrl + shiftSuccessUrl;
            cookieDomain = ".paysdk-test.example";
        } else {
            PayLogger.log("environment  check it");
            loginUrl = "https://passport.paysdk.example/ids/trustLogin";
            sdkServiceUrl = "https://sdks.paysdk.example/sdkservice/";
            payServiceUrl = "https://respay.paysdk.example/";
            publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4a2yQwtEGxWEOps3RcqODzI0IlBXFgqCTkR5m4UoAzvSKEsZ9/z1Lo6aWvJa9H3f9+ts0JfEgCD4LlG2QKmsk2y2F9Pq8se3+VTLsVZWoPX+kN2wNNjGfrbytEIiVFxdiG3v3uFUu3gJLuFgdET6Lw3OGwLwIuyXXCkEURFaBYvbp7A7MbBePcVlBvhRxgXPbcpjRYEsVIdEKDQ3tW0xt0Mx+PC8ZA1fyNmsUVu0dpdORXSpGyz3EMfz/j9VohZ3DJu02Zu401yDTfrpWC/4oLjnKaJyl2QXOW1IEB7UAqv0bafQ+L75KiMbcu7bd3XR6V1BRRrPHhLXNN3xbYIG3wIDAQAB";
            epwmBaseUrl = "https://mpay.paysdk.example/epwm/";
            realAuthUrl = realAuthPrdUrl + authStatusSuccessUrl;
            identityUrl = identityPrdUrl + authStatusSuccessUrl;
            registAuthStatusUrl = registPrdUrl + authStatusDoneUrl;
            modifyLoginPwdUrl = modifyLoginPwdPrdUrl + authStatusUrl + "#/userAlias";
            accountCategoryUrl = accountCategoryPrdUrl + shiftSuccessUrl;
            cookieDomain = ".paysdk.example";
        }

        // These derived fields must follow the branches because they read payServiceUrl,
        // sdkServiceUrl and epwmBaseUrl as just set there. remindUrl also relies on payServiceUrl
        // ending with a slash.
        remindUrl = payServiceUrl + "eppClientApp/html/remind/MobileMsg.html";
        // The SDK service under the names the pay pages use.
        baseUrl = sdkServiceUrl;
        payServerUrl = sdkServiceUrl;
        // Unlike the regist prefixes above, these three are built on the environment's epwmBaseUrl
        // with the fixed success pages, and registInitUrl leaves out onlyRegist=1.
        registInitUrl = epwmBaseUrl + "regist/doRegistInit.htm?backUrl=" + registSuccessUrl;
        completeInfoUrl = epwmBaseUrl + "complete/doCompleteUserInfoInit.htm?backUrl=" + activateSuccessUrl;
        identityVerifyUrl = epwmBaseUrl + "identity/toIdentityVerification.htm?backUrl=" + authSuccessUrl;
    }

}
