/*
 * Keeps relative H5 page paths and query-parameter strings for the loan module, and exposes only
 * the verification-code help parameter through INSTANCE.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.constants;

/**
 * 借款模块 H5 页面常量
 */
public final class HtmlPages {
    public static final HtmlPages INSTANCE = new HtmlPages();

    private HtmlPages() {
    }

    private static final String rhsqPage = "html/loan/rhsq180224az.html";
    private static final String zhsqPage = "html/loan/zhsq180224az.html";
    private static final String jumpPage = "html/loan/jump.html";

    /**
     * Query fragments hold key=value pairs joined by '&', with no leading '?' or '&'; any
     * separator has to come from wherever they are joined.
     */
    private static final String cjwtQueryParams = "chnCd=all&sndCatCd=rxd_cjwt";
    private static final String kjzfQueryParams = "chnCd=all&sndCatCd=kjzf";
    private static final String bankListPage = "html/loan/banklist.html";
    private static final String quickPaymentDocPath = "bank/QuickPayment/SigningDoc/EPPQuickPayment.htm";

    private static String yzmQueryParam = "sndCatCd=yzm_qbwt";
    private static final String helpQueryParams = "chnCd=all&helpId=1507629372948";

    /**
     * Returns 'sndCatCd=yzm_qbwt', a single pair with no separator.
     */
    public String getYzmQueryParam() {
        return yzmQueryParam;
    }
}
