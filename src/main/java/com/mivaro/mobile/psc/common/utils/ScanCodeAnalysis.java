/*
 * Reports whether a URL contains any fragment from a fixed set of host and path fragments. The set
 * depends on SuningUrl.ENVIRONMENT: one list for "sit", one for "pre" and one for every other
 * value. isShortUrl first lets PatchProxy handle the call when it accepts changeQuickRedirect.
 */
package com.mivaro.mobile.psc.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.service.ebuy.config.SuningUrl;

public class ScanCodeAnalysis {
    private static final String TWO_DIMENSON_CODE = "01";
    private static final String ONE_DIMENSON_CODE = "02";
    private static final int RESTART_TO_BARCODE = 10215;

    public ScanCodeAnalysis() {
    }

    /**
     * Matching is a plain substring search, so a fragment anywhere in the string counts, including
     * inside a query. url must not be null, because contains is called on it directly. Two of the
     * hosts appear in all three lists.
     */
    public static boolean isShortUrl(String url) {
        if(PatchProxy.isSupport(new Object[]{url}, (Object)null, changeQuickRedirect, true, 32955, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{url}, (Object)null, changeQuickRedirect, true, 32955, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else if(SuningUrl.ENVIRONMENT.equals("sit")) {
            return url.contains("//tsit.shop-test.example/")||url.contains("//t.cn/")||url.contains("//dwz.cn/")||url.contains("//msit.shop-test.example/dl/")||url.contains("//msit.shop-test.example/t/")||url.contains("//masit.shop-test.example/")||url.contains("//codesit.shop-test-cn.example/")||url.contains("//codesit.shop-test.example/");
        } else {
            // Any ENVIRONMENT value other than sit and pre falls through to this last list, after
            // the pre list in the conditional.
            return SuningUrl.ENVIRONMENT.equals("pre")?url.contains("//tpre.shop-test.example/")||url.contains("//t.cn/")||url.contains("//dwz.cn/")||url.contains("//mpre.shop-test.example/dl/")||url.contains("//mpre.shop-test.example/t/")||url.contains("//mapre.shop-test.example/")||url.contains("//codepre.shop-test-cn.example/")||url.contains("//codepre.shop-test.example/"):url.contains("//t.shop-cn.example/") || url.contains("//t.cn/") || url.contains("//dwz.cn/") ||url.contains("//m.shop.example/dl/") || url.contains("//m.shop.example/t/") || url.contains("//ma.shop.example/") || url.contains("//code.shop.example/") || url.contains("//code.shop-cn.example/");
        }
    }

    private void onQrcode(String state, String reason, String url, String orderId, String redPacketId) {
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
