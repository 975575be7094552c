/*
 * Decides whether scanned text is a short link by checking it for any of a fixed set of host and
 * path fragments. The set is picked by the configured ENVIRONMENT value: "sit", "pre", or anything
 * else for production. The check is static and keeps no state between calls.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.service.ebuy.config.SuningUrl;

public class ScanCodeAnalysis {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TWO_DIMENSON_CODE = "01"; //二维码类型码
    private static final String ONE_DIMENSON_CODE = "02"; //一维码类型码

    private void onQrcode(String content, String Type,
                          String protocolCode, String protocolVersion, String channelVersion) {
    }

    private static final int RESTART_TO_BARCODE = 10215;

    //判断短链接。
    public static boolean isShortUrl(String content) {
        // When the proxy reports isSupported, its boolean result is returned instead of the
        // substring check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 19768, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Environment strings compare case-sensitively, so an unrecognized value such as "SIT"
            // falls through to the production list.
            if (SuningUrl.ENVIRONMENT.equals("sit")) {
                return (content.contains("//tsit.test-shop.example/")||
                        content.contains("//t.cn/")||
                        content.contains("//dwz.cn/")||
                        content.contains("//msit.test-shop.example/dl/")||
                        content.contains("//msit.test-shop.example/t/")||
                        content.contains("//masit.test-shop.example/")||
                        content.contains("//codesit.test-shop-cn.example/")||
                        content.contains("//codesit.test-shop.example/"));
            } else if (SuningUrl.ENVIRONMENT.equals("pre")) {
                return (content.contains("//tpre.test-shop.example/")||
                        content.contains("//t.cn/")||
                        content.contains("//dwz.cn/")||
                        content.contains("//mpre.test-shop.example/dl/")||
                        content.contains("//mpre.test-shop.example/t/")||
                        content.contains("//mapre.test-shop.example/")||
                        content.contains("//codepre.test-shop-cn.example/")||
                        content.contains("//codepre.test-shop.example/"));
            } else {
                // The t.cn and dwz.cn fragments appear in every list, so links on those hosts
                // count as short in any environment.
                return (content.contains("//t.shop-cn.example/")||
                        content.contains("//t.cn/")||
                        content.contains("//dwz.cn/")||
                        content.contains("//m.shop.example/dl/")||
                        content.contains("//m.shop.example/t/")||
                        content.contains("//ma.shop.example/")||
                        content.contains("//code.shop.example/")||
                        content.contains("//code.shop-cn.example/"));
            }
        }
    }
}
