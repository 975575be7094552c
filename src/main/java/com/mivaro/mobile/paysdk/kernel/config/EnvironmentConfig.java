/*
 * Holds, on one shared object, the server URLs, cookie domain and key strings that the payment
 * kernel uses for one server environment. A static instance is built when the class loads. Its
 * constructor reads KernelConfig.getEnvironment() and passes the value to setEnvironment. That
 * method matches the value against four environment tags, or falls back to a default, and assigns
 * every environment-dependent field in one pass. Field initializers supply the fixed real-auth
 * URLs that the method copies or joins, and mobileMsgUrl is derived last from the chosen
 * resBaseUrl.
 */
package com.mivaro.mobile.paysdk.kernel.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;

/**
 * Public mutable fields are the whole interface. Within this class, only authSuccessRedirectUrl
 * and mobileMsgUrl are derived from other fields, and setEnvironment recomputes both on every
 * call, so switching environments never leaves a stale derived value here.
 */
public class EnvironmentConfig {

    /**
     * Change Quick Redirect.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Created during class initialization, so the environment KernelConfig reports at that moment
     * decides the initial URLs. quickRedirect has no initializer and is still null when this first
     * construction runs.
     */
    private static EnvironmentConfig INSTANCE = new EnvironmentConfig();
    /**
     * These have no initializer and are null until setEnvironment assigns them. Every branch
     * assigns them, so they stay null only if the PatchProxy check makes setEnvironment return
     * early.
     */
    public String sdkServiceUrl;
    public String ftpOcpsUrl;
    public String ftpMgmtUrl;

    public String resBaseUrl;

    /**
     * The fields that start as empty strings are overwritten in every branch of setEnvironment.
     * The empty value survives only if the PatchProxy check returns before any assignment.
     */
    public String realAuthEnvUrl = "";
    /**
     * One real-auth page URL per environment; setEnvironment copies one of them into
     * realAuthEnvUrl. They are public and non-final, so changing one changes what the next
     * setEnvironment call copies.
     */
    public String sitRealAuthUrl = "https://mpaysit.paytest.example/epwm/realAuth/requestAdvancedRealAuth.htm";
    public String preRealAuthUrl = "https://mpaypre.paytest.example/epwm/realAuth/requestAdvancedRealAuth.htm";
    public String prexgRealAuthUrl = "https://mpayprexg.paytest.example/epwm/realAuth/requestAdvancedRealAuth.htm";
    public String prdRealAuthUrl = "https://mpay.pay.example/epwm/realAuth/requestAdvancedRealAuth.htm";
    /**
     * The same for all environments and never reassigned by setEnvironment. authStatusSuccessUrl
     * is the value appended after backUrl= when authSuccessRedirectUrl is built.
     */
    public String authStatusSuccessUrl = "https://www.pay.example/paysdk/authstatus/success.htm";
    public String realNameSuccessUrl = "https://www.pay.example/paysdk/realname/success.html";
    public String trustLoginUrl = "";
    public String loginUrl = "";//登录地址
    public String retrievePayPwdUrl = "";//找回支付密码地址
    public String realAuthUrl = "";
    private final String sitRealAuthDefault = "https://mpaysit.paytest.example/epwm/realAuth/requestAdvancedRealAuth.htm";
    private final String preRealAuthDefault = "https://mpaypre.paytest.example/epwm/realAuth/requestAdvancedRealAuth.htm";
    private final String prexgRealAuthDefault = "https://mpayprexg.paytest.example/epwm/realAuth/requestAdvancedRealAuth.htm";
    private final String prdRealAuthDefault = "https://mpay.pay.example/epwm/realAuth/requestAdvancedRealAuth.htm";
    /**
     * Built in setEnvironment as an environment's backUrl prefix plus authStatusSuccessUrl, so it
     * always points at that environment's real-auth host.
     */
    public String authSuccessRedirectUrl = "";//认证成功后，支付平台跳转地址
    /**
     * Each value ends in ?backUrl= so that appending a URL produces the query value. The appended
     * URL is joined as it stands, with no encoding step.
     */
    public String sitRealAuthBackUrl = "https://mpaysit.paytest.example/epwm/realAuth/requestAdvancedRealAuth.htm?backUrl=";
    public String preRealAuthBackUrl = "https://mpaypre.paytest.example/epwm/realAuth/requestAdvancedRealAuth.htm?backUrl=";
    public String prexgRealAuthBackUrl = "https://mpayprexg.paytest.example/epwm/realAuth/requestAdvancedRealAuth.htm?backUrl=";
    public String prdRealAuthBackUrl = "https://mpay.pay.example/epwm/realAuth/requestAdvancedRealAuth.htm?backUrl=";
    public String cookieDomain = "";
    /**
     * The three key strings and hexKey are replaced together by setEnvironment. In pre, prexg and
     * sit, publicKey and publicKeyBackup hold the same string; prd and the fallback use three
     * distinct strings.
     */
    public String publicKey;//公钥
    public String publicKeyAlt;
    public String publicKeyBackup;
    public String hexKey;

    public String fundUnFreezeUrl = "";//解冻资金接口地址

    public String modBindMobileUrl = "";//修改绑定手机号

    public String identityPhotoUrl = "";//身份信息图上传地址

    /**
     * No initializer. It is assigned at the end of setEnvironment, after every branch, from the
     * resBaseUrl that branch chose.
     */
    public String mobileMsgUrl; // 手机短信页面地址

    /**
     * Java runs all instance field initializers before this body, including h5SuccessUrl, which is
     * declared further down. The backUrl prefixes and authStatusSuccessUrl are therefore already
     * set when setEnvironment joins them.
     */
    public EnvironmentConfig() {
        setEnvironment(KernelConfig.getEnvironment());
    }

    /**
     * Always returns the object created at class load. The constructor is public, so other code
     * can build separate instances; setEnvironment on one of those leaves this instance unchanged.
     */
    public static EnvironmentConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Not environment-dependent: setEnvironment never assigns it, so it keeps this value whatever
     * environment is chosen.
     */
    public String h5SuccessUrl = "https://www.pay.example/paysdk/h5/success.html"; //H5支付app本地回调地址

    /**
     * Accepts the tags "prd", "pre", "prexg" and "sit". Any other value, including null, takes the
     * last branch, because each test calls equals on the literal and so never throws. Calling it
     * again rewrites every environment-dependent field on this object in place.
     */
    public void setEnvironment(String environment) {
        // PatchProxy and ChangeQuickRedirect come from the Robust hot-patch library. When an
        // installed patch handles this call, isSupported is true and the method returns at once.
        // None of the assignments below run, and mobileMsgUrl is not recomputed.
        if (PatchProxy.proxy(new Object[]{environment}, this, quickRedirect, false, 25837, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logs the raw tag before matching, so debug output shows a value that matched no branch.
        LogUtil2.debug("kernel-----setUrl---", environment);
        // The match is exact and case-sensitive: "PRD" or "prd " does not match and falls through
        // to the fallback branch.
        if ("prd".equals(environment)) {
            if (PayKernelApplication.isEpa() && KernelConfig.isTestEnv()) {
                sdkServiceUrl = "https://sdks.pay.example/sdkservice/";
            } else {
                sdkServiceUrl = "https://sdks.pay.example/sdkservice/";
            }
            ftpOcpsUrl = "https://gfpay.pay.example/ftpgs/ocps/";
            ftpMgmtUrl = "https://mfg.pay.example/ftpgs/mgmt/";
            loginUrl = "https://paypassport.pay.example/ids/login";
            resBaseUrl = "https://respay.pay.example/";
            realAuthEnvUrl = prdRealAuthUrl;
            cookieDomain = ".pay.example";
            trustLoginUrl = "https://passport.pay.example/ids/trustLogin";
            realAuthUrl = "https://mpay.pay.example/epwm/realAuth/requestAdvancedRealAuth.htm";
            authSuccessRedirectUrl = prdRealAuthBackUrl + authStatusSuccessUrl;
            fundUnFreezeUrl = "https://mpay.pay.example/epwm/fundUnFreeze/fundUnFreezeInit.htm";
            retrievePayPwdUrl = "https://mpay.pay.example/epwm/retrievePayPwd/init.htm";
            modBindMobileUrl = "https://mpay.pay.example/epwm/eppModBindMobile/modBindMobileInit.htm";
            identityPhotoUrl = "https://mpay.pay.example/epwm/identityPhoto/toUploadIndex.htm";
            publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4a2yQwtEGxWEOps3RcqODzI0IlBXFgqCTkR5m4UoAzvSKEsZ9/z1Lo6aWvJa9H3f9+ts0JfEgCD4LlG2QKmsk2y2F9Pq8se3+VTLsVZWoPX+kN2wNNjGfrbytEIiVFxdiG3v3uFUu3gJLuFgdET6Lw3OGwLwIuyXXCkEURFaBYvbp7A7MbBePcVlBvhRxgXPbcpjRYEsVIdEKDQ3tW0xt0Mx+PC8ZA1fyNmsUVu0dpdORXSpGyz3EMfz/j9VohZ3DJu02Zu401yDTfrpWC/4oLjnKaJyl2QXOW1IEB7UAqv0bafQ+L75KiMbcu7bd3XR6V1BRRrPHhLXNN3xbYIG3wIDAQAB";
            publicKeyAlt = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwV3PGODWXebp3sdlCEFwf9hWF0EEJhexMweoMA0GDYadMFllU/p7Ak2xAZapxf0hAuTL/7jX3oomU6HVddvSWpWQQuvJC0qjDfp46WzrJymwJM/zdWih/Q8k/HB+Jt07Ht1M/1yRdk84bsm1IiRg+SfbNsWSx0KOhAdEVljxG5UiYiZIeQ9A7e3j0E/9vZ4HxNuCB5o/Xzt92/oGCY7zzGQTijRajmU9jmMEOAyjyGY425zWWeEBj2LOOF8XiRbcUPDsSsM0SuvNBRbSDtEuZ48On1OWp6vgxrGcSMZ9g50gt2+ffBxPeMYjeeZ9rOGtCwcH4K0hOB+5MSNX7+MQHwIDAQAB";
            publicKeyBackup = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4kLfWjz3baMeki58froDNjq5pnjLabA75wVaNIvf9wsEcfcOasI3d0AJv/YqaoEiQDt9N7uPfsg7bbpuJ3Up/Fe7iGSHsnI+BXUWgRarbTpgkrNCRI+HBq+500UThuyz05WaKcUzifCQDIC+2YSEqlupf6+vhWB0qAT9G8MLwtq6KRZFKrYS6RzJiIk9sGz2cMOeiwjltF78XVYLLqBb3gtBMBSfNzzLkHZ7tzYYAIX4T82rzYMDg9pEX3AAL/LD8KeXL9HsmHZuxGuYmEv+zW5PVcB37pDOMR4dpvmE7ogZ3i4w+0yC4RsEylnx+y/6V78y36ugiW5j5ixrV/goXQIDAQAB";
            hexKey = "12FC3CD2E17723C2501B8AC38FF44CB36626E511F6C75FA26309D3573AA8AD29C754F8ADF7ED1DA76B578A5EBEE937A4FC255823DBD2CC2EA171ADA6B5A104C5";
        } else if ("pre".equals(environment)) {
            // In pre, prexg and sit, the combination of PayKernelApplication.isEpa() and
            // KernelConfig.isTestEnv() chooses a separate sdkservice host; otherwise the plain
            // sdks host is used.
            if (PayKernelApplication.isEpa() && KernelConfig.isTestEnv()) {
                sdkServiceUrl = "https://eppssscspre.paytest.example/sdkservice/";
            } else {
                sdkServiceUrl = "https://sdkspre.paytest.example/sdkservice/";
            }
            ftpOcpsUrl = "https://ftpgspre.paytest.example/ftpgs/ocps/";
            ftpMgmtUrl = "https://ftpgspre.paytest.example/ftpgs/mgmt/";
            loginUrl = "https://prepaypassport.paytest.example/ids/login";
            resBaseUrl = "https://respaypre.pay.example/";
            realAuthEnvUrl = preRealAuthUrl;
            // The leading dot lets the cookie domain cover every subdomain of the test domain.
            // Pre, prexg and sit all share this value.
            cookieDomain = ".paytest.example";
            trustLoginUrl = "https://passportpre.paytest.example/ids/trustLogin";
            realAuthUrl = "https://mpaypre.paytest.example/epwm/realAuth/requestAdvancedRealAuth.htm";
            authSuccessRedirectUrl = preRealAuthBackUrl + authStatusSuccessUrl;
            fundUnFreezeUrl = "https://mpaypre.paytest.example/epwm/fundUnFreeze/fundUnFreezeInit.htm";
            retrievePayPwdUrl = "https://mpaypre.paytest.example/epwm/retrievePayPwd/init.htm";
            modBindMobileUrl = "https://mpaypre.paytest.example/epwm/eppModBindMobile/modBindMobileInit.htm";
            identityPhotoUrl = "https://mpaypre.paytest.example/epwm/identityPhoto/toUploadIndex.htm";
            publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA348XeSOeOz3Lgfq7oIMv35MN6yPCrpiSkRjDcDYBgZW4m6VbJ2ALzqfM7bb+08A/5CRH2DERJ/sOgaCL2grmdu2I2mqsPq+kUecPIs+aXdmwIOX42IDgGJYM3Wtifc7A0ApFnqww2x0FL83fhli5Nm7wTwrP/1yxb/zpjrowzlBxglGYNHWSsNGQCft0zLe/UIU2PK8zLTCZAtyasETxMcqiCIuqbgZ04WCdiWqUO7EghK8nMfrV8CRzofTjPmcAZK3tI5crE8ImOXt2QtP3uOrJXIlwI6bTC+fYswgC/Co6HocvfI1fMSSFgKDGWLiSK1Yt4Qt9SepGDTrJNc90NwIDAQAB";
            publicKeyAlt = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwT4cSMoJsrzkkvrk9dsNB+25o/wT/DSEumG5qRswB8oHrR3P0pk4tToLUZ90PQ2XB7F+XKvWUhzLfKSZbZN9X//FZNqCVPuceuoq0WM6PNj4qnXRCCGThKM3CJVAByLYKgzL81D0C8QfBsqyT13xvZNhN+VWFL63SqFEpia23NpGCL6iyTsCQnnTWPBR2qM3f1Tvsn3G08SUW9y48CG30gx30aWFBW+jJQi6BUyIf0JWVTmgh5asJPT+NklvjzlHDgmOV2fB75K9VxeQc4LOtirdbtt21mg5Ipn3k6THngZdWmks1iWBJ5dhn/G8oQBPlGyTly2cCZEC5r/38nixiwIDAQAB";
            publicKeyBackup = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA348XeSOeOz3Lgfq7oIMv35MN6yPCrpiSkRjDcDYBgZW4m6VbJ2ALzqfM7bb+08A/5CRH2DERJ/sOgaCL2grmdu2I2mqsPq+kUecPIs+aXdmwIOX42IDgGJYM3Wtifc7A0ApFnqww2x0FL83fhli5Nm7wTwrP/1yxb/zpjrowzlBxglGYNHWSsNGQCft0zLe/UIU2PK8zLTCZAtyasETxMcqiCIuqbgZ04WCdiWqUO7EghK8nMfrV8CRzofTjPmcAZK3tI5crE8ImOXt2QtP3uOrJXIlwI6bTC+fYswgC/Co6HocvfI1fMSSFgKDGWLiSK1Yt4Qt9SepGDTrJNc90NwIDAQAB";
            // Pre and prexg assign the same hexKey string; sit assigns a different one.
            hexKey = "8E082EF5ABAFBD4AB0E3CB40D675B889C49870C9AAFD8EC463ECAC256958580A5143F41A3D79244408C25041ABF284C2CF26F347A133DB82BAC057FE5089688A";
        } else if ("prexg".equals(environment)) {
            if (PayKernelApplication.isEpa() && KernelConfig.isTestEnv()) {
                sdkServiceUrl = "https://eppssscsprexg.paytest.example/sdkservice/";
            } else {
                sdkServiceUrl = "https://sdksprexg.paytest.example/sdkservice/";
            }
            ftpOcpsUrl = "https://gfpayapiprexg.paytest.example/ftpgs/ocps/";
            ftpMgmtUrl = "https://ftpgsprexg.paytest.example/ftpgs/mgmt/";
            loginUrl = "https://xgprepaypassport.paytest.example/ids/login";
            resBaseUrl = "https://resappprexg.paytest.example/";
            realAuthEnvUrl = prexgRealAuthUrl;
            cookieDomain = ".paytest.example";
            trustLoginUrl = "https://passportprexg.paytest.example/ids/trustLogin";
            realAuthUrl = "https://mpayprexg.paytest.example/epwm/realAuth/requestAdvancedRealAuth.htm";
            authSuccessRedirectUrl = prexgRealAuthBackUrl + authStatusSuccessUrl;
            fundUnFreezeUrl = "https://mpayprexg.paytest.example/epwm/fundUnFreeze/fundUnFreezeInit.htm";
            retrievePayPwdUrl = "https://mpayprexg.paytest.example/epwm/retrievePayPwd/init.htm";
            modBindMobileUrl = "https://mpayprexg.paytest.example/epwm/eppModBindMobile/modBindMobileInit.htm";
            identityPhotoUrl = "https://mpayprexg.paytest.example/epwm/identityPhoto/toUploadIndex.htm";
            publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA348XeSOeOz3Lgfq7oIMv35MN6yPCrpiSkRjDcDYBgZW4m6VbJ2ALzqfM7bb+08A/5CRH2DERJ/sOgaCL2grmdu2I2mqsPq+kUecPIs+aXdmwIOX42IDgGJYM3Wtifc7A0ApFnqww2x0FL83fhli5Nm7wTwrP/1yxb/zpjrowzlBxglGYNHWSsNGQCft0zLe/UIU2PK8zLTCZAtyasETxMcqiCIuqbgZ04WCdiWqUO7EghK8nMfrV8CRzofTjPmcAZK3tI5crE8ImOXt2QtP3uOrJXIlwI6bTC+fYswgC/Co6HocvfI1fMSSFgKDGWLiSK1Yt4Qt9SepGDTrJNc90NwIDAQAB";
            publicKeyAlt = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwT4cSMoJsrzkkvrk9dsNB+25o/wT/DSEumG5qRswB8oHrR3P0pk4tToLUZ90PQ2XB7F+XKvWUhzLfKSZbZN9X//FZNqCVPuceuoq0WM6PNj4qnXRCCGThKM3CJVAByLYKgzL81D0C8QfBsqyT13xvZNhN+VWFL63SqFEpia23NpGCL6iyTsCQnnTWPBR2qM3f1Tvsn3G08SUW9y48CG30gx30aWFBW+jJQi6BUyIf0JWVTmgh5asJPT+NklvjzlHDgmOV2fB75K9VxeQc4LOtirdbtt21mg5Ipn3k6THngZdWmks1iWBJ5dhn/G8oQBPlGyTly2cCZEC5r/38nixiwIDAQAB";
            publicKeyBackup = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA348XeSOeOz3Lgfq7oIMv35MN6yPCrpiSkRjDcDYBgZW4m6VbJ2ALzqfM7bb+08A/5CRH2DERJ/sOgaCL2grmdu2I2mqsPq+kUecPIs+aXdmwIOX42IDgGJYM3Wtifc7A0ApFnqww2x0FL83fhli5Nm7wTwrP/1yxb/zpjrowzlBxglGYNHWSsNGQCft0zLe/UIU2PK8zLTCZAtyasETxMcqiCIuqbgZ04WCdiWqUO7EghK8nMfrV8CRzofTjPmcAZK3tI5crE8ImOXt2QtP3uOrJXIlwI6bTC+fYswgC/Co6HocvfI1fMSSFgKDGWLiSK1Yt4Qt9SepGDTrJNc90NwIDAQAB";
            hexKey = "8E082EF5ABAFBD4AB0E3CB40D675B889C49870C9AAFD8EC463ECAC256958580A5143F41A3D79244408C25041ABF284C2CF26F347A133DB82BAC057FE5089688A";
        } else if ("sit".equals(environment)) {
            if (PayKernelApplication.isEpa() && KernelConfig.isTestEnv()) {
                sdkServiceUrl = "https://eppssscssit.paytest.example/sdkservice/";
            } else {
                sdkServiceUrl = "https://sdkssit.paytest.example/sdkservice/";
            }
            ftpOcpsUrl = "https://ftpgssit.paytest.example/ftpgs/ocps/";
            ftpMgmtUrl = "https://ftpgssit.paytest.example/ftpgs/mgmt/";
            loginUrl = "https://sitpaypassport.paytest.example/ids/login";
            resBaseUrl = "https://respaysit.pay.example/";
            realAuthEnvUrl = sitRealAuthUrl;
            cookieDomain = ".paytest.example";
            trustLoginUrl = "https://passportsit.paytest.example/ids/trustLogin";
            realAuthUrl = "https://mpaysit.paytest.example/epwm/realAuth/requestAdvancedRealAuth.htm";
            authSuccessRedirectUrl = sitRealAuthBackUrl + authStatusSuccessUrl;
            fundUnFreezeUrl = "https://mpaysit.paytest.example/epwm/fundUnFreeze/fundUnFreezeInit.htm";
            retrievePayPwdUrl = "https://mpaysit.paytest.example/epwm/retrievePayPwd/init.htm";
            modBindMobileUrl = "https://mpaysit.paytest.example/epwm/eppModBindMobile/modBindMobileInit.htm";
            identityPhotoUrl = "https://mpaysit.paytest.example/epwm/identityPhoto/toUploadIndex.htm";
            publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA348XeSOeOz3Lgfq7oIMv35MN6yPCrpiSkRjDcDYBgZW4m6VbJ2ALzqfM7bb+08A/5CRH2DERJ/sOgaCL2grmdu2I2mqsPq+kUecPIs+aXdmwIOX42IDgGJYM3Wtifc7A0ApFnqww2x0FL83fhli5Nm7wTwrP/1yxb/zpjrowzlBxglGYNHWSsNGQCft0zLe/UIU2PK8zLTCZAtyasETxMcqiCIuqbgZ04WCdiWqUO7EghK8nMfrV8CRzofTjPmcAZK3tI5crE8ImOXt2QtP3uOrJXIlwI6bTC+fYswgC/Co6HocvfI1fMSSFgKDGWLiSK1Yt4Qt9SepGDTrJNc90NwIDAQAB";
            publicKeyAlt = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwT4cSMoJsrzkkvrk9dsNB+25o/wT/DSEumG5qRswB8oHrR3P0pk4tToLUZ90PQ2XB7F+XKvWUhzLfKSZbZN9X//FZNqCVPuceuoq0WM6PNj4qnXRCCGThKM3CJVAByLYKgzL81D0C8QfBsqyT13xvZNhN+VWFL63SqFEpia23NpGCL6iyTsCQnnTWPBR2qM3f1Tvsn3G08SUW9y48CG30gx30aWFBW+jJQi6BUyIf0JWVTmgh5asJPT+NklvjzlHDgmOV2fB75K9VxeQc4LOtirdbtt21mg5Ipn3k6THngZdWmks1iWBJ5dhn/G8oQBPlGyTly2cCZEC5r/38nixiwIDAQAB";
            publicKeyBackup = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA348XeSOeOz3Lgfq7oIMv35MN6yPCrpiSkRjDcDYBgZW4m6VbJ2ALzqfM7bb+08A/5CRH2DERJ/sOgaCL2grmdu2I2mqsPq+kUecPIs+aXdmwIOX42IDgGJYM3Wtifc7A0ApFnqww2x0FL83fhli5Nm7wTwrP/1yxb/zpjrowzlBxglGYNHWSsNGQCft0zLe/UIU2PK8zLTCZAtyasETxMcqiCIuqbgZ04WCdiWqUO7EghK8nMfrV8CRzofTjPmcAZK3tI5crE8ImOXt2QtP3uOrJXIlwI6bTC+fYswgC/Co6HocvfI1fMSSFgKDGWLiSK1Yt4Qt9SepGDTrJNc90NwIDAQAB";
            hexKey = "D3957256C3FC5CF9FED3EBD2FB9CDAD86C5CBD2E01962F00960385ECC491CA1928F75E13BAE23224EA4FF4F062B6506D304E4A4AA183A55873300C6CBD373DF3";
        } else {
            LogUtil2.debug("environment  check it");
            if (PayKernelApplication.isEpa() && KernelConfig.isTestEnv()) {
                sdkServiceUrl = "https://sdks.pay.example/sdkservice/";
            } else {
                sdkServiceUrl = "https://sdks.pay.example/sdkservice/";
            }
            ftpOcpsUrl = "https://gfpay.pay.example/ftpgs/ocps/";
            ftpMgmtUrl = "https://mfg.pay.example/ftpgs/mgmt/";
            loginUrl = "https://paypassport.pay.example/ids/login";
            resBaseUrl = "https://respay.pay.example/";
            fundUnFreezeUrl = "https://mpay.pay.example/epwm/fundUnFreeze/fundUnFreezeInit.htm";
            retrievePayPwdUrl = "https://mpay.pay.example/epwm/retrievePayPwd/init.htm";
            modBindMobileUrl = "https://mpay.pay.example/epwm/eppModBindMobile/modBindMobileInit.htm";
            identityPhotoUrl = "https://mpay.pay.example/epwm/identityPhoto/toUploadIndex.htm";
            cookieDomain = ".pay.example";
            // Copies prdRealAuthUrl, not realAuthUrl. These hold the same string only while
            // prdRealAuthUrl keeps its initial value.
            realAuthEnvUrl = prdRealAuthUrl;
            trustLoginUrl = "https://passport.pay.example/ids/trustLogin";
            realAuthUrl = "https://mpay.pay.example/epwm/realAuth/requestAdvancedRealAuth.htm";
            // Uses the prd prefix, so an unknown tag produces the same redirect as "prd".
            authSuccessRedirectUrl = prdRealAuthBackUrl + authStatusSuccessUrl;
            publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4a2yQwtEGxWEOps3RcqODzI0IlBXFgqCTkR5m4UoAzvSKEsZ9/z1Lo6aWvJa9H3f9+ts0JfEgCD4LlG2QKmsk2y2F9Pq8se3+VTLsVZWoPX+kN2wNNjGfrbytEIiVFxdiG3v3uFUu3gJLuFgdET6Lw3OGwLwIuyXXCkEURFaBYvbp7A7MbBePcVlBvhRxgXPbcpjRYEsVIdEKDQ3tW0xt0Mx+PC8ZA1fyNmsUVu0dpdORXSpGyz3EMfz/j9VohZ3DJu02Zu401yDTfrpWC/4oLjnKaJyl2QXOW1IEB7UAqv0bafQ+L75KiMbcu7bd3XR6V1BRRrPHhLXNN3xbYIG3wIDAQAB";
            publicKeyAlt = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwV3PGODWXebp3sdlCEFwf9hWF0EEJhexMweoMA0GDYadMFllU/p7Ak2xAZapxf0hAuTL/7jX3oomU6HVddvSWpWQQuvJC0qjDfp46WzrJymwJM/zdWih/Q8k/HB+Jt07Ht1M/1yRdk84bsm1IiRg+SfbNsWSx0KOhAdEVljxG5UiYiZIeQ9A7e3j0E/9vZ4HxNuCB5o/Xzt92/oGCY7zzGQTijRajmU9jmMEOAyjyGY425zWWeEBj2LOOF8XiRbcUPDsSsM0SuvNBRbSDtEuZ48On1OWp6vgxrGcSMZ9g50gt2+ffBxPeMYjeeZ9rOGtCwcH4K0hOB+5MSNX7+MQHwIDAQAB";
            publicKeyBackup = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4kLfWjz3baMeki58froDNjq5pnjLabA75wVaNIvf9wsEcfcOasI3d0AJv/YqaoEiQDt9N7uPfsg7bbpuJ3Up/Fe7iGSHsnI+BXUWgRarbTpgkrNCRI+HBq+500UThuyz05WaKcUzifCQDIC+2YSEqlupf6+vhWB0qAT9G8MLwtq6KRZFKrYS6RzJiIk9sGz2cMOeiwjltF78XVYLLqBb3gtBMBSfNzzLkHZ7tzYYAIX4T82rzYMDg9pEX3AAL/LD8KeXL9HsmHZuxGuYmEv+zW5PVcB37pDOMR4dpvmE7ogZ3i4w+0yC4RsEylnx+y/6V78y36ugiW5j5ixrV/goXQIDAQAB";
            hexKey = "12FC3CD2E17723C2501B8AC38FF44CB36626E511F6C75FA26309D3573AA8AD29C754F8ADF7ED1DA76B578A5EBEE937A4FC255823DBD2CC2EA171ADA6B5A104C5";
        }
        mobileMsgUrl = resBaseUrl + "eppClientApp/html/remind/MobileMsg.html";
    }
}
