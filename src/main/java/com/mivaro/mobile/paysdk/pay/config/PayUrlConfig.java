/*
 * Builds the cashier's page and service URLs for one server environment and keeps them in a single
 * shared instance. The instance is created when the class initializes, using the environment
 * ConfigCashier holds at that moment. Each setEnvironment call first lets EnvironmentConfig apply
 * the environment, then picks per-environment login, base and redirect URLs, then copies inherited
 * service URLs and builds the baseUrl-relative pages. Callers read the public fields directly, so
 * the values change only when setEnvironment runs again.
 */
package com.mivaro.mobile.paysdk.pay.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.kernel.config.EnvironmentConfig;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;

/**
 * 收银台支付接口地址
 */
public final class PayUrlConfig extends  EnvironmentConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static PayUrlConfig instance = new PayUrlConfig();

    /**
     * 登录地址
     */
    public String trustLoginUrl2;

    /**
     * Every baseUrl chosen in setEnvironment ends in a slash, and registUrl, completeUserInfoUrl
     * and identityVerifyUrl append relative paths to it.
     */
    public String baseUrl;
    public String payBaseUrl;
    public String serverUrl;
    public String serviceUrl;
    public String cashierBaseUrl;
    /** The base of the pay's web pages (bank agreements, help). */
    public String webBaseUrl;
    public String noSmsTipTitle;
    public String noSmsHelpUrl;
    public String cashierInfoBaseUrl;
    /** The page that helps when no SMS code arrives, and the one that changes the bound phone. */
    public String noSmsUrl;
    public String noSmsTitle;
    public String phoneUpdateUrl;
    public String registUrl;
    public String completeUserInfoUrl;
    public String identityVerifyUrl;
    /** 注册成功地址 */
    public String registSuccessUrl = "https://www.retail.example/paysdk/regist/success.html";
    /** 激活成功地址 */
    public String activateSuccessUrl = "https://www.retail.example/paysdk/activate/success.html";
    /** 进行验证成功地址 */
    public String authSuccessUrl = "https://www.retail.example/paysdk/auth/success.html";

    // 身份验证
    public String identityRedirectUrl = "";
    /**
     * There are four copies of the same page, one per server host. setEnvironment appends a back
     * URL to the one matching the environment and stores the result in identityRedirectUrl. The
     * registration, password and category groups below follow the same pattern.
     */
    public String identityUrlSit = "https://mpaysit.retail-test.example/epwm/identity/toIdentityVerification.htm?source=3&backUrl=";
    public String identityUrlPre = "https://mpaypre.retail-test.example/epwm/identity/toIdentityVerification.htm?source=3&backUrl=";
    public String identityUrlPreXg = "https://mpayprexg.retail-test.example/epwm/identity/toIdentityVerification.htm?source=3&backUrl=";
    public String identityUrlPrd = "https://mpay.retail.example/epwm/identity/toIdentityVerification.htm?source=3&backUrl=";
    public String authStatusSuccessUrl2 = "https://www.retail.example/paysdk/authstatus/success.htm"; // 认证成功返回路径

    // 注册+实名认证
    public String registAuthRedirectUrl = "";
    /**
     * Each of these ends in backUrl=, so the string concatenated after it in setEnvironment
     * becomes the page to return to.
     */
    public String registUrlSit = "https://mpaysit.retail-test.example/epwm/regist/doRegistInit.htm?onlyRegist=1&backUrl=";
    public String registUrlPre = "https://mpaypre.retail-test.example/epwm/regist/doRegistInit.htm?onlyRegist=1&backUrl=";
    public String registUrlPreXg = "https://mpayprexg.retail-test.example/epwm/regist/doRegistInit.htm?onlyRegist=1&backUrl=";
    public String registUrlPrd = "https://mpay.retail.example/epwm/regist/doRegistInit.htm?onlyRegist=1&backUrl=";
    public String authStatusPage = "https://www.retail.example/paysdk/authstatus/success.htm";

    // 修改登录密码页(用户别名)
    public String userAliasUrl = "";
    public String modifyPwdUrlSit = "https://mpaysit.retail-test.example/epwm/modifyLoginPwd/index.htm?backUrl=";
    public String modifyPwdUrlPre = "https://mpaypre.retail-test.example/epwm/modifyLoginPwd/index.htm?backUrl=";
    public String modifyPwdUrlPreXg = "https://mpayprexg.retail-test.example/epwm/modifyLoginPwd/index.htm?backUrl=";
    public String modifyPwdUrlPrd = "https://mpay.retail.example/epwm/modifyLoginPwd/index.htm?backUrl=";

    public String shiftSuccessUrl = "https://www.retail.example/paysdk/shift/success.htm";// 切换成功返回路径

    // 账户类别切换
    public String categoryRedirectUrl = "";
    /**
     * Here terminalType=sdk comes before backUrl, so the appended success URL still lands as the
     * backUrl value.
     */
    public String categoryUrlSit = "https://mpaysit.retail-test.example/epwm/category/doAccountCategoryInit.htm?terminalType=sdk&backUrl=";
    public String categoryUrlPre = "https://mpaypre.retail-test.example/epwm/category/doAccountCategoryInit.htm?terminalType=sdk&backUrl=";
    public String categoryUrlPreXg = "https://mpayprexg.retail-test.example/epwm/category/doAccountCategoryInit.htm?terminalType=sdk&backUrl=";
    public String categoryUrlPrd = "https://mpay.retail.example/epwm/category/doAccountCategoryInit.htm?terminalType=sdk&backUrl=";

    /**
     * This runs during static initialization, after the instance field initializers, so the
     * per-environment URL strings already exist when setEnvironment concatenates them. The
     * environment comes from whatever ConfigCashier holds at this first use.
     */
    private PayUrlConfig() {
        // 默认环境从cashier中获取
        setEnvironment(ConfigCashier.getInstance().getEnvironment());
    }

    /** This configuration (it hides EnvironmentConfig.getInstance, so its callers read the cashier's URLs). */
    public static PayUrlConfig getInstance() {
        return instance;
    }

    /**
     * Returns the same object as getInstance.
     */
    public static PayUrlConfig getInstance2() {
        return instance;
    }

    @Override
    public void setEnvironment(String environment) {
        // A supporting ChangeQuickRedirect patch replaces the whole update, leaving every field at
        // its earlier value.
        if (PatchProxy.proxy(new Object[]{environment}, this, changeQuickRedirect, false, 28797, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // This runs first, so the inherited sdkServiceUrl, resBaseUrl, mobileMsgUrl and
        // modBindMobileUrl are read below only after EnvironmentConfig has handled the same
        // environment.
        super.setEnvironment(environment);
        // The comparisons are case-sensitive and null-safe: a null or unlisted name such as "PRD"
        // fails every test and reaches the final else.
        if ("prd".equals(environment)) {
            this.trustLoginUrl2 = "https://passport.retail.example/ids/trustLogin";
            this.baseUrl = "https://mpay.retail.example/epwm/";

            this.identityRedirectUrl = this.identityUrlPrd+this.authStatusSuccessUrl;
            this.registAuthRedirectUrl = this.registUrlPrd+ this.authStatusSuccessUrl2;
            // For example, modifyPwdUrlPrd, then authStatusPage, then "#/userAlias" gives the
            // password page, whose backUrl value is the status page followed by that fragment.
            this.userAliasUrl = this.modifyPwdUrlPrd + this.authStatusPage+"#/userAlias";
            this.categoryRedirectUrl = this.categoryUrlPrd + this.shiftSuccessUrl;
        } else if ("pre".equals(environment)) {
            this.trustLoginUrl2 = "https://passportpre.retail-test.example/ids/trustLogin";
            this.baseUrl = "https://mpaypre.retail-test.example/epwm/";

            this.identityRedirectUrl = this.identityUrlPre+ this.authStatusSuccessUrl;
            this.registAuthRedirectUrl = this.registUrlPre+ this.authStatusSuccessUrl2;
            this.userAliasUrl = this.modifyPwdUrlPre + this.authStatusPage+"#/userAlias";
            this.categoryRedirectUrl = this.categoryUrlPre + this.shiftSuccessUrl;
        } else if ("prexg".equals(environment)) {
            this.trustLoginUrl2 = "https://passportprexg.retail-test.example/ids/trustLogin";
            this.baseUrl = "https://mpayprexg.retail-test.example/epwm/";

            this.identityRedirectUrl = this.identityUrlPreXg+ this.authStatusSuccessUrl;
            this.registAuthRedirectUrl = this.registUrlPreXg+ this.authStatusSuccessUrl2;
            this.userAliasUrl = this.modifyPwdUrlPreXg + this.authStatusPage+"#/userAlias";
            this.categoryRedirectUrl = this.categoryUrlPreXg + this.shiftSuccessUrl;
        }else if ("sit".equals(environment) || "dev".equals(environment)) {
            this.trustLoginUrl2 = "https://passportsit.retail-test.example/ids/trustLogin";
            this.baseUrl = "https://mpaysit.retail-test.example/epwm/";

            this.identityRedirectUrl = this.identityUrlSit+this.authStatusSuccessUrl;
            this.registAuthRedirectUrl = this.registUrlSit+this.authStatusSuccessUrl2;
            this.userAliasUrl = this.modifyPwdUrlSit + this.authStatusPage+"#/userAlias";
            this.categoryRedirectUrl = this.categoryUrlSit + this.shiftSuccessUrl;
        }else {
            LogUtil2.debug("environment  check it");
            this.trustLoginUrl2 = "https://passport.retail.example/ids/trustLogin";
            this.baseUrl = "https://mpay.retail.example/epwm/";
            this.identityRedirectUrl = this.identityUrlPrd+this.authStatusSuccessUrl;
            this.registAuthRedirectUrl = this.registUrlPrd+ this.authStatusSuccessUrl2;
            this.userAliasUrl = this.modifyPwdUrlPrd + this.authStatusPage+"#/userAlias";
            this.categoryRedirectUrl = this.categoryUrlPrd + this.shiftSuccessUrl;
        }
        // The cashier's SDK service (pay, SMS, channel and cashier-info requests) and its help pages.
        this.payBaseUrl = this.sdkServiceUrl;
        this.serverUrl = this.sdkServiceUrl;
        this.serviceUrl = this.sdkServiceUrl;
        this.cashierBaseUrl = this.sdkServiceUrl;
        this.webBaseUrl = this.resBaseUrl;
        this.noSmsTipTitle = this.mobileMsgUrl;
        this.noSmsHelpUrl = this.mobileMsgUrl;
        this.cashierInfoBaseUrl = this.sdkServiceUrl;
        this.noSmsUrl = this.mobileMsgUrl;
        this.noSmsTitle = this.mobileMsgUrl;
        this.phoneUpdateUrl = this.modBindMobileUrl;
        // Built from the baseUrl just chosen. In "prd" this is the production base, then
        // "regist/doRegistInit.htm?backUrl=", then registSuccessUrl; the same join shapes the two
        // URLs below.
        this.registUrl = this.baseUrl + "regist/doRegistInit.htm?backUrl=" + registSuccessUrl;
        this.completeUserInfoUrl = this.baseUrl + "complete/doCompleteUserInfoInit.htm?backUrl=" + activateSuccessUrl;
        this.identityVerifyUrl = this.baseUrl + "identity/toIdentityVerification.htm?backUrl=" + authSuccessUrl;
    }

}
