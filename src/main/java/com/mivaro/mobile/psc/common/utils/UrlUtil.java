/*
 * Static helpers that break URL strings into parts: query parameters into a HashMap or a Bundle,
 * the host, the last two domain labels, and product detail identifiers found by matching fixed
 * per-environment prefixes. One more helper strips tags and entities from text. The get* methods
 * take the text after the first '?' and pass it to the parser* methods. obtainDomain runs
 * obtainHost, then isIpAddress, then obtainDomain2, and pcOrWapDetailUrl tries its own prefix,
 * then getMpUrl, then getFitUrl. Every method first passes its arguments to PatchProxy.proxy with
 * the shared changeQuickRedirect field and returns that result instead when isSupported is set.
 */
package com.mivaro.mobile.psc.common.utils;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description : Url工具类
 */

public class UrlUtil {
    private static final char PERIOD = '.';
    private static final String SLASH = "/";
    private static final String COLON = ":";
    /**
     * Static field read by every method's PatchProxy.proxy call; when that call reports a
     * supported result, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * 从Html内容中获取Text
     *
     * @param input
     * @return
     */
    public static CharSequence htmlfrom(CharSequence input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 33104, new Class[]{CharSequence.class}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // The lazy pattern matches one tag at a time, from a '<' to the nearest '>', so a '<' with
        // no later '>' stays in the text.
        Pattern pattern = Pattern.compile("<(.*?)>");
        CharSequence charSequence = input;

        SpannableStringBuilder builder = new SpannableStringBuilder(charSequence);
        Matcher matcher = pattern.matcher(charSequence);
        while (matcher.find()) { //寻找是否符合标签样式

            builder.delete(matcher.start(), matcher.end());//从指定位置开始删除,开始下标是固定的，由于删除了一段文本，结束位置会减少
            // The matcher is rebuilt on the builder after each delete because the deletion shifts
            // later offsets; the new matcher scans from the start, so "<b>hi</b>" loses "<b>",
            // then "</b>", and gives "hi".
            matcher = pattern.matcher(builder);
            charSequence = builder;
        }
        //处理转义字符
        matcher = Pattern.compile("&(.*?);").matcher(charSequence);
        while (matcher.find()) {//这个循环，主要是 取得需要删除字符在变化后的字符串中的新位置
            builder.delete(matcher.start(), matcher.end());
            matcher = Pattern.compile("&(.*?);").matcher(builder);
        }
        return builder.toString();
    }

    /**
     * 从URL中获取参数
     *
     * @param url
     * @return
     */
    public static HashMap<String, String> getParams(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 33105, new Class[]{String.class}, HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        // The '?' is escaped because split takes a regex; with no '?' there is one element and
        // null is returned, and for "a?x=1?y=2" only "x=1" is parsed.
        String[] parms = url.split("\\?");
        if (parms.length > 1) {
            return parserParams(parms[1]);
        }
        return null;
    }

    /**
     * 从URL中获取参数
     *
     * @param url
     * @return
     */
    public static Bundle getParamsInBundle(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 33106, new Class[]{String.class}, Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        // Same split as getParams, but the text is handed to the Bundle parser.
        String[] parms = url.split("\\?");
        if (parms.length > 1) {
            return parserParamsInBundle(parms[1]);
        }
        return null;
    }

    /**
     * 从URL中获取参数
     *
     * @param url
     * @return
     */
    public static HashMap<String, String> getParamsInMap(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 33107, new Class[]{String.class}, HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        // Same steps and result as getParams.
        String[] parms = url.split("\\?");
        if (parms.length > 1) {
            return parserParams(parms[1]);
        }
        return null;
    }

    /**
     * 将参数解析成Map结构
     *
     * @param param
     * @return
     */
    public static HashMap<String, String> parserParams(String param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{param}, null, changeQuickRedirect, true, 33108, new Class[]{String.class}, HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        if (TextUtils.isEmpty(param)) {
            return null;
        } else {
            HashMap<String, String> resultParams = new HashMap<String, String>();
            // A pair is kept only when '=' splits it into exactly two parts: in "a=1&b&c=" only a
            // survives, because "c=" loses its trailing empty part; "k=x=y" has three parts and is
            // dropped.
            String[] parmsGroup = param.split("&");
            for (String parmGroup : parmsGroup) {
                String[] parm = parmGroup.split("=");
                if (parm.length == 2) {
                    // Only the value is URL-decoded, with the default-charset overload; a repeated
                    // key keeps its last value, and a malformed escape such as "%zz" makes decode
                    // throw out of this method.
                    resultParams.put(parm[0], URLDecoder.decode(parm[1]));
                }
            }
            return resultParams;
        }
    }

    /**
     * 将参数解析成Bundle结构
     *
     * @param param
     * @return
     */
    public static Bundle parserParamsInBundle(String param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{param}, null, changeQuickRedirect, true, 33109, new Class[]{String.class}, Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        if (TextUtils.isEmpty(param)) {
            return null;
        } else {
            Bundle resultParams = new Bundle();
            String[] parmsGroup = param.split("&");
            String temp = null;
            for (String parmGroup : parmsGroup) {
                String[] parm = parmGroup.split("=");
                if (parm.length == 2) {
                    // Unlike parserParams, a decoding failure is caught here and that pair is
                    // dropped.
                    try {
                        temp = URLDecoder.decode(parm[1]);
                    } catch (Exception e) {
                        temp = null;
                    }
                    // Values that decode to an empty string are skipped, so every value put into
                    // this Bundle is non-empty.
                    if (!TextUtils.isEmpty(temp)) {
                        resultParams.putString(parm[0], temp);
                    }
                }
            }
            return resultParams;
        }
    }


    /**
     * 验证URL的前缀是否有效
     *
     * @param url
     */
    public static boolean verifyUrlPrefix(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 33110, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * 获取一个URL的Host
     *
     * @param url
     * @return
     */
    public static String obtainHost(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 33111, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String[] split = url.split(SLASH);
        if (url.contains(COLON) && split.length > 2) {
            if (split[2].contains(COLON)) {
                split[2] = split[2].split(COLON)[0];
            }
            return split[2];
        } else {
            return split[0];
        }
    }

    /**
     * 获取一个URL的主域名
     *
     * @param url
     * @return
     */
    public static String obtainDomain(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 33112, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An IPv4 host is returned as is; any other host is cut down by obtainDomain2.
        String host = obtainHost(url);
        if (isIpAddress(host)) {
            return host;
        } else {
            return obtainDomain2(host);
        }
    }

    public static boolean isIpAddress(String addr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{addr}, null, changeQuickRedirect, true, 33113, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (TextUtils.isEmpty(addr)) {
            return false;
        }
        String rexp = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";
        return addr.matches(rexp);
    }

    public static String obtainDomain2(String host) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host}, null, changeQuickRedirect, true, 33114, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int index = host.indexOf('.');
        int last = host.lastIndexOf('.');
        // 记录倒数第二个'.'之后的位置，保留最后两级域名
        int start = 0;
        while (index < last) {
            start = index + 1;
            index = host.indexOf(PERIOD, start);
        }
        if (start > 0) {
            return "." + host.substring(start);
        } else {
            return host;
        }
    }

    /**
     * 检查是否是商品详情页，如果是pc详情页，获得相应的参数，如果是wap 详情页，则获取snMaiInfo参数，最后将其包装成List返回
     *
     * @return <p>
     * 如果是一个pc的详情页，则返回 ["1","{cmmdtyCode}","{supplierCode}"]
     * <p>
     * 如果是pc详情页，然而url不含supplierCode，则返回["1","{cmmdtyCode}"]
     * <p>
     * 如果是wap详情页，则返回["2","{snMaiInfo}"]
     * <p>
     * 如果只是一个普通的URL，则返回空的List，长度为0
     * </p>
     */
    public static ArrayList<String> pcOrWapDetailUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 33115, new Class[]{String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<String> params = new ArrayList<>();
        // Only URLs containing ".html" are examined; any other URL, or an empty one, gives an
        // empty list.
        if (!TextUtils.isEmpty(url) && url.contains(".html")) {
            String pcUrl = "http://product.shop.example/detail_";
            // The environment constant picks the prefix; any value other than "sit" or "pre" keeps
            // the first one.
            if ("sit".equals(SuningUrl.ENVIRONMENT)) {
                pcUrl = "http://productsit.shop-test.example/detail_";
            } else if ("pre".equals(SuningUrl.ENVIRONMENT)) {
                pcUrl = "http://productpre.shop-test.example/detail_";
            }
            if (url.startsWith(pcUrl)) {
                int index = pcUrl.length();
                // The text between the prefix and the first ".html" is split on '_' with limit -1
                // so trailing empty parts stay: "detail_123_456.html" gives ["123","456"] and
                // "detail_123_.html" gives ["123",""]; three or more parts add nothing.
                String[] arr = url.substring(index, url.indexOf(".html")).split("_", -1);
                if (arr.length == 1) {
                    params.add("1");
                    params.add(arr[0]);
                } else if (arr.length == 2) {
                    params.add("1");
                    params.add(arr[0]);
                    params.add(arr[1]);
                }
            } else if (!TextUtils.isEmpty(UrlUtil.getMpUrl(url))) {
                // getMpUrl is called a second time here and yields at least one non-empty part,
                // because split drops trailing empty strings.
                String[] arr = UrlUtil.getMpUrl(url).split("/");
                if (arr.length == 1) {
                    params.add("2");
                    params.add(arr[0]);
                } else {
                    params.add("2");
                    params.add(arr[0]);
                    params.add(arr[1]);
                }
            } else {
                // The last fallback is tagged "1" like the first branch; one or two '/'-separated
                // parts are added, and more add nothing.
                String strFit = getFitUrl(url);
                if (!TextUtils.isEmpty(strFit)) {
                    String[] arr = strFit.split("/");
                    if (arr != null && arr.length == 2) {
                        params.add("1");
                        params.add(arr[0]);
                        params.add(arr[1]);
                    } else if (arr != null && arr.length == 1) {
                        params.add("1");
                        params.add(arr[0]);
                    }
                }
            }
        }
        return params;
    }

    private static String getFitUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 33116, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String[] strs = {"http://product.shop.example/", "http://m.shop.example/product/", "http://product.m.shop.example/product/"};
        if ("pre".equals(SuningUrl.ENVIRONMENT)) {
            strs[0] = "http://productpre.shop-test.example/";
            strs[1] = "http://mpre.shop-test.example/product/";
            strs[2] = "http://product.mpre.shop-test.example/product/";
        } else if ("sit".equals(SuningUrl.ENVIRONMENT)) {
            strs[0] = "http://productsit.shop-test.example/";
            strs[1] = "http://msit.shop-test.example/product/";
            strs[2] = "http://product.msit.shop-test.example/product/";
        }

        // The prefixes are tried in order and the first match wins; if none matches, "" is
        // returned, and the caller has already checked that ".html" is present.
        String fitUrl = "";
        for (String str : strs) {
            if (url.startsWith(str)) {
                fitUrl = url.substring(str.length(), url.indexOf(".html"));
                break;
            }
        }
        return fitUrl;
    }

    private static String getMpUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 33117, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String[] strs = {"http://m.shop.example/mp/", "http://product.shop.example/mp/"};
        if ("pre".equals(SuningUrl.ENVIRONMENT)) {
            strs[0] = "http://mpre.shop-test.example/mp/";
            strs[1] = "http://productpre.shop-test.example/mp/";
        } else if ("sit".equals(SuningUrl.ENVIRONMENT)) {
            strs[0] = "http://msit.shop-test.example/mp/";
            strs[1] = "http://productsit.shop-test.example/mp/";
        }

        String fitUrl = "";
        // For the first prefix the whole remainder before ".html" is returned and may contain '/';
        // for the second, "a/b" gives "b", "a" gives "a", and three or more parts give "".
        if (url.startsWith(strs[0])) {
            fitUrl = url.substring(strs[0].length(), url.indexOf(".html"));
        } else if (url.startsWith(strs[1])) {
            String substring = url.substring(strs[1].length(), url.indexOf(".html"));
            String[] arr = substring.split("/");
            if (arr != null && arr.length == 1) {
                fitUrl = arr[0];
            } else if (arr != null && arr.length == 2) {
                fitUrl = arr[1];
            }
        }
        return fitUrl;
    }
}
