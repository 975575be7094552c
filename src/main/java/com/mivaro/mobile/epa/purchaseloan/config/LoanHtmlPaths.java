/*
 * Supplies relative HTML page paths and query strings for loan pages through getters on the single
 * INSTANCE, where each getter returns the stored string unchanged.
 */
package com.mivaro.mobile.epa.purchaseloan.config;

/**
 * Loan html paths.
 *
 */
public final class LoanHtmlPaths {
    /**
     * Paths carry no leading slash or host, so they resolve against whatever base the caller joins
     * them to.
     */
    private static final String REDEEM_AZ_HTML = "html/loan/rhsq180224az.html";

    private static final String ZH_AZ_HTML = "html/loan/zhsq180224az.html";

    private static final String JUMP_HTML = "html/loan/jump.html";

    /**
     * Query strings are key=value pairs joined by & with no leading question mark, so the caller
     * must add the separator when it appends one to a path.
     */
    private static String lydParams = "chnCd=lyd&sndCatCd=lyd_cjwt";

    private static String kjzfParams = "chnCd=all&sndCatCd=kjzf";

    /**
     * 银行卡列表
     */
    private static String bankListHtml = "html/loan/banklist.html";

    /**
     * 电子协议签署.
     */
    private static String eppSignPath = "bank/QuickPayment/SigningDoc/EPPQuickPayment.htm";

    private static final String YZM_QBWT_PARAMS = "sndCatCd=yzm_qbwt";

    private static final String HELP_ID_PARAMS = "chnCd=all&helpId=1507629372948";

    private static final String PASSPORT_LOGIN_PATH = "passport/passPortLogin.do";

    public static final LoanHtmlPaths INSTANCE;

    /**
     * Private constructor
     */
    private LoanHtmlPaths() {
    }

    public final String getLydParams() {
        return lydParams;
    }

    public final String getKjzfParams() {
        return kjzfParams;
    }

    public final String getBankListHtml() {
        return bankListHtml;
    }

    public final String getEppSignPath() {
        return eppSignPath;
    }

    public final String getRedeemAzHtml() {
        return REDEEM_AZ_HTML;
    }

    public final String getZhAzHtml() {
        return ZH_AZ_HTML;
    }

    public final String getHelpIdParams() {
        return HELP_ID_PARAMS;
    }

    static {
        INSTANCE = new LoanHtmlPaths();
    }

}
