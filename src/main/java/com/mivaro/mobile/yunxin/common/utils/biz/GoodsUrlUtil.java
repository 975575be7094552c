/*
 * Recognizes goods links that carry a fixed marker prefix and strips that marker, and parses
 * product-detail page URLs into a list of ids. pcOrWapDetailUrl removes the scheme, then tries the
 * detail_ pattern, then the mp paths through getMpUrl, and last the plain product paths through
 * getFitUrl. The host prefixes for each step come from the configured environment. Its result is a
 * kind code, "1" or "2", followed by one or two id segments, or an empty list when nothing
 * matches.
 */
package com.mivaro.mobile.yunxin.common.utils.biz;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;

public class GoodsUrlUtil {
    /**
     * Marks a string as a goods link; checkIsGoodsUrl and getGoodsUrl use the same literal
     * directly, so a change here must be made there too.
     */
    public static final String URL_PREFIX = "url#####";
    private static final String TAG = GoodsUrlUtil.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Boolean checkIsGoodsUrl(String goodsUrl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{goodsUrl}, null, changeQuickRedirect, true, 41084, new Class[]{String.class}, Boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(goodsUrl)) {
            return false;
        } else {
            return Boolean.valueOf(goodsUrl.startsWith("url#####"));
        }
    }

    /**
     * Null or empty input, and strings without the marker, are returned unchanged; replace removes
     * every occurrence of the marker, not just the leading one, e.g. "url#####abc" gives "abc".
     */
    public static String getGoodsUrl(String goodsUrl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{goodsUrl}, null, changeQuickRedirect, true, 41085, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (!TextUtils.isEmpty(goodsUrl) && checkIsGoodsUrl(goodsUrl).booleanValue()) {
            return goodsUrl.replace("url#####", "");
        } else {
            return goodsUrl;
        }
    }

    public static ArrayList<String> pcOrWapDetailUrl(String resourceId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resourceId}, null, changeQuickRedirect, true, 41086, new Class[]{String.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<String> ids = new ArrayList<>();
        // Only strings containing ".html" are parsed, because every branch below ends the id text
        // at the first ".html".
        if (TextUtils.isEmpty(resourceId) || !resourceId.contains(".html")) {
            return ids;
        }
        // Removing the scheme lets a single set of host prefixes match both http and https links.
        String urlShort = resourceId.replace("https://", "").replace("http://", "");
        String prefix = "product.store.example/detail_";
        if ("sit".equals(SuningUrl.ENVIRONMENT)) {
            prefix = "productsit.store-test.example/detail_";
        } else if ("pre".equals(SuningUrl.ENVIRONMENT)) {
            prefix = "productpre.store-test.example/detail_";
        } else if ("prexg".equals(SuningUrl.ENVIRONMENT)) {
            prefix = "productxgpre.store-test.example/detail_";
        }
        // The detail_ pattern is checked first because the bare product host prefix in getFitUrl
        // would also match these pages.
        if (urlShort.startsWith(prefix)) {
            // Keeps the text between the prefix and ".html" and splits it on "_" with empty parts
            // kept; e.g. "123_456" gives ids ["1","123","456"], and "123_" gives ["1","123",""].
            // Three or more parts give an empty list.
            String[] temp = urlShort.substring(prefix.length(), urlShort.indexOf(".html")).split("_", -1);
            if (temp.length == 1) {
                ids.add("1");
                ids.add(temp[0]);
                return ids;
            } else if (temp.length != 2) {
                return ids;
            } else {
                ids.add("1");
                ids.add(temp[0]);
                ids.add(temp[1]);
                return ids;
            }
        } else if (!TextUtils.isEmpty(getMpUrl(urlShort))) {
            String[] temp2 = getMpUrl(urlShort).split("/");
            if (temp2.length == 1) {
                ids.add("2");
                ids.add(temp2[0]);
                return ids;
            }
            ids.add("2");
            ids.add(temp2[0]);
            ids.add(temp2[1]);
            return ids;
        } else {
            // Last fallback for plain product pages: e.g. "shop/item" gives ["1","shop","item"];
            // any segment count other than one or two gives an empty list.
            String fitUrl = getFitUrl(urlShort);
            if (TextUtils.isEmpty(fitUrl)) {
                return ids;
            }
            String[] temp3 = fitUrl.split("/");
            if (temp3.length == 2) {
                ids.add("1");
                ids.add(temp3[0]);
                ids.add(temp3[1]);
                return ids;
            } else if (temp3.length != 1) {
                return ids;
            } else {
                ids.add("1");
                ids.add(temp3[0]);
                return ids;
            }
        }
    }

    /**
     * Returns the text between the first matching host prefix, in array order, and ".html", or ""
     * when no prefix matches. Callers must already have checked that ".html" is present, since
     * otherwise indexOf returns -1 and substring throws.
     */
    private static String getFitUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 41087, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String[] fitUrls = {"product.store.example/", "m.store.example/product/", "product.m.store.example/product/"};
        if ("pre".equals(SuningUrl.ENVIRONMENT)) {
            fitUrls[0] = "productpre.store-test.example/";
            fitUrls[1] = "mpre.store-test.example/product/";
            fitUrls[2] = "product.mpre.store-test.example/product/";
        } else if ("sit".equals(SuningUrl.ENVIRONMENT)) {
            fitUrls[0] = "productsit.store-test.example/";
            fitUrls[1] = "msit.store-test.example/product/";
            fitUrls[2] = "product.msit.store-test.example/product/";
        } else if ("prexg".equals(SuningUrl.ENVIRONMENT)) {
            fitUrls[0] = "productxgpre.store-test.example/";
            fitUrls[1] = "mxgpre.store-test.example/product/";
            fitUrls[2] = "product.mxgpre.store-test.example/product/";
        }
        for (String startsWith : fitUrls) {
            if (url.startsWith(startsWith)) {
                return url.substring(startsWith.length(), url.indexOf(".html"));
            }
        }
        return "";
    }

    /**
     * With the first host, the whole remainder before ".html" is returned. With the second host, a
     * lone segment is returned, or the second segment when there are two, e.g. "a/b" gives "b".
     * Three or more segments, or no matching host, give "".
     */
    private static String getMpUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 41088, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String[] mpUrls = {"m.store.example/mp/", "product.store.example/mp/"};
        if ("pre".equals(SuningUrl.ENVIRONMENT)) {
            mpUrls[0] = "mpre.store-test.example/mp/";
            mpUrls[1] = "productpre.store-test.example/mp/";
        } else if ("sit".equals(SuningUrl.ENVIRONMENT)) {
            mpUrls[0] = "msit.store-test.example/mp/";
            mpUrls[1] = "productsit.store-test.example/mp/";
        } else if ("prexg".equals(SuningUrl.ENVIRONMENT)) {
            mpUrls[0] = "mxgpre.store-test.example/mp/";
            mpUrls[1] = "productxgpre.store-test.example/mp/";
        }
        String result = "";
        if (url.startsWith(mpUrls[0])) {
            result = url.substring(mpUrls[0].length(), url.indexOf(".html"));
        } else if (url.startsWith(mpUrls[1])) {
            String urlItem = url.substring(mpUrls[1].length(), url.indexOf(".html"));
            String[] split = urlItem.split("/");
            if (split.length == 1) {
                result = split[0];
            } else if (split.length == 2) {
                result = split[1];
            }
        }
        return result;
    }
}
