/*
 * Forwards app analytics and monitoring calls to two optional modules: the cloud-monitoring module
 * (CloudytraceStatisticsProcessor, CloudytraceLog, SNInstrumentation) and the StatisticsProcessor
 * module. The static initializer probes once, at class load, whether each module's class can be
 * found, and records the answers in hasCloudytrace and hasSA. Most forwarding methods also require
 * isStart, which stays false until setIsStart(true), so earlier calls are dropped without being
 * queued. The network and WebView helpers check only hasCloudytrace and fall back to plain
 * platform calls when it is false. Most methods first offer the call to PatchProxy, and the
 * methods marked deprecated have empty bodies.
 */
package com.mivaro.mobile.epa.kits.utils;

import android.app.Fragment;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.sastatistics.StatisticsProcessor;
import com.mivaro.statistics.CloudytraceLog;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.tools.JSWebChromeClient;
import com.mivaro.statistics.tools.JSWebViewClient;
import com.mivaro.statistics.tools.SNInstrumentation;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

@Deprecated
public final class StatisticsProcessorUtil {

    /**
     * Passed to every PatchProxy.proxy call in this class; when the returned result reports
     * isSupported, the method returns at once, using result.result as its return value where it
     * has one, and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Environment codes meant for setUrlsitOrprd; the value is passed through to the modules
     * unchanged.
     */
    public static final int URL_SIT = 0;
    public static final int URL_PRD = 1;

    /**
     * Both flags are written only in the static initializer below, so they keep one value for the
     * life of the class.
     */
    private static boolean hasCloudytrace = false;
    private static boolean hasSA = false;

    /**
     * Only setIsStart writes this flag; while it is false, every forwarding method except the
     * network and WebView helpers returns without doing anything.
     */
    private static boolean isStart = false;

    // 0 DEBUG = 0
    // 1 ERROR = 1
    // 2 INFO = 2
    // 3 VERBOSE = 3
    // 4 WARN = 4
    // 5 WTF = 5
    public static final int CLOUDYTRACE_LOG_TYPE_D = 0;
    /**
     * These values match the case labels in cloudytraceLog's switch; any other int passed as the
     * type is ignored there.
     */
    public static final int CLOUDYTRACE_LOG_TYPE_E = 1;
    public static final int CLOUDYTRACE_LOG_TYPE_I = 2;
    public static final int CLOUDYTRACE_LOG_TYPE_V = 3;
    public static final int CLOUDYTRACE_LOG_TYPE_W = 4;
    public static final int CLOUDYTRACE_LOG_TYPE_WIF = 5;

    static {

        // Class.forName throws ClassNotFoundException when the module is absent, so the catch
        // block is where hasCloudytrace becomes false; when the class is found, this call also
        // loads and initializes it.
        try {
            if (Class.forName("com.mivaro.statistics.CloudytraceStatisticsProcessor") != null) { //有云监控日志模块
                hasCloudytrace = true;
            } else {
                hasCloudytrace = false;
            }
            LogUtils.i("StatisticsProcessorUtil", "hasCloudytrace " + hasCloudytrace);
        } catch (ClassNotFoundException e) {
            hasCloudytrace = false;
            LogUtils.logException(e);
        }

        try {
            // Same probe for the StatisticsProcessor module; a failure here does not affect
            // hasCloudytrace, because the two modules are checked independently.
            if (Class.forName("com.mivaro.sastatistics.StatisticsProcessor") != null) { //有埋点模块
                hasSA = true;
            } else {
                hasSA = false;
            }
            LogUtils.i("StatisticsProcessorUtil", "hasSA " + hasSA);
        } catch (ClassNotFoundException e) {
            hasSA = false;
            LogUtils.logException(e);
        }
    }

    /** App埋点：自定义属性接口.
     * @param pageName 页面tag
     * @param title 键
     * @param value 值
     * @param isObject 是否需要编号
     * @param isSession 是否需要session
     */
    public static void setCustomData(final String pageName, final String title, final Object value, final boolean isObject,
            final boolean isSession) {
        // The boolean arguments are boxed as Byte 1 or 0 so they fit the Object[] argument array,
        // while the Class[] still names the primitive boolean types.
        if (PatchProxy.proxy(new Object[] { pageName, title, value, new Byte(isObject ? (byte) 1 : (byte) 0),
                new Byte(isSession ? (byte) 1 : (byte) 0) },
                null,
                changeQuickRedirect, true, 7705, new Class[] { String.class, String.class, Object.class, boolean.class,
                        boolean.class }, void.class).isSupported) {
            return;
        }
        // Both the module probe and the started flag must hold; otherwise the data is discarded.
        if (hasCloudytrace && isStart) {
            CloudytraceStatisticsProcessor.setCustomData(pageName, title, value, isObject, isSession);
        }
    }

    /**
     * This four-argument overload follows the same gating as the five-argument one and forwards
     * its arguments unchanged.
     */
    public static void setCustomData(String key, String subKey, Object eventValue, boolean isObjectKey) {
        if (PatchProxy.proxy(new Object[] { key, subKey, eventValue, new Byte(isObjectKey ? (byte) 1 : (byte) 0) }, null,
                changeQuickRedirect, true, 7706, new Class[] { String.class, String.class, Object.class, boolean.class },
                void.class).isSupported) {
            return;
        }
        if (hasCloudytrace && isStart) {
            CloudytraceStatisticsProcessor.setCustomData(key, subKey, eventValue, isObjectKey);
        }
    }

    /** App埋点：自定义属性接口.
     * @param pageName 页面tag
     * @param title 键
     * @param value 值
     */
    public static void setCustomData(final String pageName, final String title, final Object value) {
        if (PatchProxy.proxy(new Object[] { pageName, title, value }, null, changeQuickRedirect, true, 7707,
                new Class[] { String.class, String.class, Object.class }, void.class).isSupported) {
            return;
        }
        // Also reached through setCustomDataEPA, which therefore follows the same gating.
        if (hasCloudytrace && isStart) {
            CloudytraceStatisticsProcessor.setCustomData(pageName, title, value);
        }
    }

    /** App埋点：EPA自定义属性接口.
     * @param title 键
     * @param value 值
     */
    public static void setCustomDataEPA(final String title, final String value) {
        if (PatchProxy.proxy(new Object[] { title, value }, null, changeQuickRedirect, true, 7708,
                new Class[] { String.class, String.class }, void.class).isSupported) {
            return;
        }
        // Delegates with a fixed page name, so it gets this overload's own PatchProxy check and
        // its hasCloudytrace/isStart gate; the String value is passed on as an Object.
        setCustomData("示例模块", title, value);
    }

    /** App埋点：运营自定义性能接口
     * @param module
     * @param point
     * @param status
     * @param result
     * @param content1
     */
    public static void setPerfData(final String module, final String point, final String status, final String result,
            final String content1) {
        if (PatchProxy.proxy(new Object[] { module, point, status, result, content1 }, null, changeQuickRedirect,
                true, 7709, new Class[] { String.class, String.class, String.class, String.class, String.class },
                void.class).isSupported) {
            return;
        }
        if (hasCloudytrace && isStart) {
            // All five strings are passed through unchanged, and null values are not filtered
            // here.
            CloudytraceStatisticsProcessor.setPerfData(module, point, status, result, content1);
        }
    }

    /** 云监控
     * @param userID 免填
     * @deprecated
     */
    @Deprecated
    public static void setUserId(String userID) {
    }

    /**
     * 设置用户ID函数. 用来设置用户帐号或手机号码，以便监控用户操作.
     * 调用时机：用户登录成功后调用.
     * @param userID
     */
    public static void setCloudytraceUserId(String userID) {
        if (PatchProxy.proxy(new Object[] { userID }, null, changeQuickRedirect, true, 7710,
                new Class[] { String.class }, void.class).isSupported) {
            return;
        }
        if (hasCloudytrace && isStart) {
            // An ID set before setIsStart(true) is not stored, so it has to be set again after
            // start.
            CloudytraceStatisticsProcessor.setUserId(userID);
        }
    }

    /** 云监控 免填
     * @param userID
     * @deprecated
     */
    @Deprecated
    public static void setMSAUserId(String userID) {
    }

    /** 免填
     * @deprecated
     */
    @Deprecated
    public static void setNoResUrlSamplingRate(int pTimes) {
    }

    /** 免填
     * @deprecated
     */
    @Deprecated
    public static void setResUrlSamplingRate(int pTimes) {
    }

    /**
     * 日志监测函数 <br>
     * SDK提供五个<br>
     * 0 DEBUG = 0<br>
     * 1 ERROR = 1<br>
     * 2 INFO = 2<br>
     * 3 VERBOSE = 3<br>
     * 4 WARN = 4<br>
     * 5 WTF = 5<br>
     * <br>
     * @param type 当前产品线使用的日志输出标签(见以上备注,请勿输入其他数字)
     * @param tag 日志标签，同Android中Log.d()，Log.e()中的第一个参数.<br>
     * @param msg 日志输出信息，同Android中Log.d()，Log.e()中第二个参数.<br>
     */
    public static void cloudytraceLog(int type, String tag, String msg) {
        // The int type is boxed as an Integer for the argument array.
        if (PatchProxy.proxy(new Object[] { new Integer(type), tag, msg }, null, changeQuickRedirect, true, 7711,
                new Class[] { int.class, String.class, String.class }, void.class).isSupported) {
            return;
        }
        // TextUtils.isEmpty treats null and "" the same way, so a missing tag or message skips
        // logging, just as an absent module or an unstarted state does.
        if (!hasCloudytrace || TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg))
            return;

        if (!isStart) {
            return;
        }

        // Example: type 1 (CLOUDYTRACE_LOG_TYPE_E) calls CloudytraceLog.e(tag, msg); a type of 6
        // or -1 reaches the default branch and nothing is logged.
        switch (type) {
            case CLOUDYTRACE_LOG_TYPE_D:
                CloudytraceLog.d(tag, msg);
                break;
            case CLOUDYTRACE_LOG_TYPE_E:
                CloudytraceLog.e(tag, msg);
                break;
            case CLOUDYTRACE_LOG_TYPE_I:
                CloudytraceLog.i(tag, msg);
                break;
            case CLOUDYTRACE_LOG_TYPE_V:
                CloudytraceLog.v(tag, msg);
                break;
            case CLOUDYTRACE_LOG_TYPE_W:
                CloudytraceLog.w(tag, msg);
                break;
            case CLOUDYTRACE_LOG_TYPE_WIF:
                CloudytraceLog.wtf(tag, msg);
                break;
            default:
                break;
        }
    }

    /**
     * 监听网络库. 目前支持原生httpUrlConnection.<br>
     * <br>
     * 处理http的类(主要网络来自:HttpUrlConnection),使用参考例子如下:<br>
     * <br>
     * 替换前: HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();<br>
     * 可替换为: HttpURLConnection conn = (HttpURLConnection) StatisticsProcessorUtil.openConn_SNIn(new URL(url));<br>
     * <br>
     * @param url url请求链接
     * @return conn URLConnection可以直接替换原生法(new
     *         URL(url).openConnection())产生的URLConnection对象使用不需要对其他部分进行操作, url为null时返回null .<br>
     *
     * @exception IOException 打开连接发生IO异常.
     */
    public static URLConnection openConn_SNIn(URL url) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { url }, null, changeQuickRedirect, true, 7712,
                new Class[] { URL.class }, URLConnection.class);
        if (result.isSupported) {
            return (URLConnection) result.result;
        }
        // A null url returns null before any module call, so openConnection is never called on
        // null.
        if (url == null) {
            return null;
        }
        // Unlike the analytics methods, this does not check isStart, so connections are
        // instrumented as soon as the module is present.
        if (!hasCloudytrace)
            return url.openConnection();

        // The caller gets the instrumented connection in place of the one url.openConnection would
        // return.
        return SNInstrumentation.openConnection(url);
    }

    /**
     * 监听网络库. 目前支持原生httpUrlConnection.<br>
     * <br>
     * 处理http的类(主要网络来自:HttpUrlConnection),使用参考例子如下:<br>
     * <br>
     * 替换前: HttpURLConnection conn = (HttpURLConnection) new URL(spec).openConnection(proxy);<br>
     * 可替换为: HttpURLConnection conn = (HttpURLConnection) StatisticsProcessorUtil.openConn_SNIn(new
     * URL(spec),proxy);<br>
     * <br>
     * @param url url请求链接
     * @param proxy 代理
     * @return conn URLConnection可以直接替换原生法(new URL(url).openConnection(proxy))产生的URLConnection对象使用不需要对其他部分进行操作, url或proxy为null时返回null .<br>
     *
     * @exception IOException 打开连接发生IO异常.
     */
    public static URLConnection openConn_SNIn(URL url, Proxy proxy) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { url, proxy }, null, changeQuickRedirect, true, 7713,
                new Class[] { URL.class, Proxy.class }, URLConnection.class);
        if (result.isSupported) {
            return (URLConnection) result.result;
        }

        // If either argument is null, the result is null rather than an exception, as the Javadoc
        // states.
        if (url == null || proxy == null) {
            return null;
        }

        if (!hasCloudytrace)
            return url.openConnection(proxy);
        return SNInstrumentation.openConnection(url, proxy);
    }

    /**
     * 监听网络库. 目前支持原生webview.<br>
     * <br>
     * 处理的类(主要处理webview中的加载的http请求),使用参考例子如下:<br>
     * <br>
     * 替换前: WebView webView = ...;
     * webview.setWebViewClient(myWebViewClient);
     * webview.setWebChromeClient(myWebChromeClient);<br>
     * 可替换为: WebView webView = ...;
     * StatisticsProcessorUtil.setWebViewListener_SNIn(webView,"webviewName",myWebViewClient,myWebChromeClient);<br>
     * <br>
     * @param webView Android中的webView对象
     * @param webViewName webView的名称
     * @param webViewClient 需要对webview进行的操作
     * @param webChromeClient 配合webviewClient进行web的特殊显示
     * @return 设置监听后的webView
     */

    public static WebView setWebViewListener_SNIn(WebView webView, String webViewName, JSWebViewClient webViewClient,
            JSWebChromeClient webChromeClient) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { webView, webViewName, webViewClient, webChromeClient },
                null, changeQuickRedirect, true, 7714, new Class[] { WebView.class, String.class, JSWebViewClient.class,
                        JSWebChromeClient.class }, WebView.class);
        if (result.isSupported) {
            return (WebView) result.result;
        }
        // Without the module, the webView is returned unchanged and neither client is attached by
        // this method, so the caller must set the clients itself.
        if (!hasCloudytrace)
            return webView;
        return SNInstrumentation.setWebViewListener(webView, webViewName, webViewClient, webChromeClient);
    }

    /**
     * 配合setWebViewListener_SNIn一块使用,详见setWebViewListener_SNIn.<br>
     * 建议在退出webview的时候使用.此接口防止当用户退出webView的时候,tracker中仍然保存当前webview的信息造成错误.<br>
     * Android开发当你退出webView的时候建议写此接口.<br>
     * <br>
     * @param webView Android中的webView对象
     */
    public static void quitWebView_SNIn(WebView webView) {
        // The call goes to quitWebView only when PatchProxy did not handle it and the module is
        // present; isStart is not checked here either.
        if (!PatchProxy.proxy(new Object[] { webView }, null, changeQuickRedirect, true, 7715,
                new Class[] { WebView.class }, void.class).isSupported && hasCloudytrace) {
            SNInstrumentation.quitWebView(webView);
        }
    }

    /** 免填
     * @param data
     */
    @Deprecated
    public static void setBSCustomData(final String data) {

    }

    /** 自定义事件.
     * @param eventId 事件ID
     * @param eventName 事件名称
     * @param eventClass 事件类别1
     */
    public static void setCustomEvent(final String eventId, final String eventName, final String eventClass) {

        if (PatchProxy.proxy(new Object[] { eventId, eventName, eventClass }, null, changeQuickRedirect, true, 7716,
                new Class[] { String.class, String.class, String.class }, void.class).isSupported) {
            return;
        }
        // Custom events go to the StatisticsProcessor module, so this depends on hasSA rather than
        // hasCloudytrace.
        if (hasSA && isStart) {
            StatisticsProcessor.setCustomEvent(eventId, eventName, eventClass);
        }
    }

    public static void setCustomEventOnClick(String eventID, String eventName) {
        if (PatchProxy.proxy(new Object[] { eventID, eventName }, null, changeQuickRedirect, true, 7717,
                new Class[] { String.class, String.class }, void.class).isSupported) {
            return;
        }
        // The arguments shift by one position: setCustomEventOnClick("btn1", "Pay") becomes
        // setCustomEvent("click", "btn1", "Pay"), so eventID fills the eventName slot and
        // eventName fills eventClass; the call then passes through that method's own PatchProxy
        // check and gating.
        setCustomEvent("click", eventID, eventName);
    }

    public static void setCustomEvent(String key, Map<String, String> values) {
        if (PatchProxy.proxy(new Object[] { key, values }, null, changeQuickRedirect, true, 7718,
                new Class[] { String.class, Map.class }, void.class).isSupported) {
            return;
        }
        if (hasSA && isStart) {
            // The map is passed on as given, with no copy and no null check at this level.
            StatisticsProcessor.setCustomEvent(key, values);
        }
    }

    /** 免填
     * @param params
     * @deprecated
     */
    @Deprecated
    public static void setClickEvent(Map<String, String> params) {
    }

    /** 免填
     * @param params
     * @deprecated
     */
    @Deprecated
    public static void setExporeEvent(Map<String, String> params) {
    }

    /** 免填
     * @param eventId
     * @param eventName
     * @param eventClass
     * @deprecated
     */
    @Deprecated
    public static void setExporeEvent(String eventId, String eventName, String eventClass) {
    }

    public static void onResume(final Context context, final String pageName) {

        if (PatchProxy.proxy(new Object[] { context, pageName }, null, changeQuickRedirect, true, 7719,
                new Class[] { Context.class, String.class }, void.class).isSupported) {
            return;
        }
        // An empty or null pageName selects the overload without a page name, so the module
        // decides the name itself.
        if (isStart && hasSA) {
            if (TextUtils.isEmpty(pageName)) {
                StatisticsProcessor.onResume(context);
            } else {
                StatisticsProcessor.onResume(context, pageName);
            }
        }

    }

    public static void onResume(final Fragment fragment, final String pageName) {
        if (PatchProxy.proxy(new Object[] { fragment, pageName }, null, changeQuickRedirect, true, 7720,
                new Class[] { Fragment.class, String.class }, void.class).isSupported) {
            return;
        }
        // Same choice as the Context version, for platform Fragments.
        if (hasSA && isStart) {
            if (TextUtils.isEmpty(pageName)) {
                StatisticsProcessor.onResume(fragment);
            } else {
                StatisticsProcessor.onResume(fragment, pageName);
            }
        }
    }

    /**
     * Overload for support-library Fragments; it needs its own signature because that class is
     * unrelated to android.app.Fragment.
     */
    public static void onResume(final android.support.v4.app.Fragment fragment, final String pageName) {

        if (PatchProxy.proxy(new Object[] { fragment, pageName }, null, changeQuickRedirect, true, 7721,
                new Class[] { android.support.v4.app.Fragment.class, String.class }, void.class).isSupported) {
            return;
        }
        if (hasSA && isStart) {
            if (TextUtils.isEmpty(pageName)) {
                StatisticsProcessor.onResume(fragment);
            } else {
                StatisticsProcessor.onResume(fragment, pageName);
            }
        }
    }

    public static void onPause(Context context) {
        if (PatchProxy.proxy(new Object[] { context }, null, changeQuickRedirect, true, 7722,
                new Class[] { Context.class }, void.class).isSupported) {
            return;
        }
        if (isStart && hasSA) {
            // The short form fills lastPageName, title, param1 and param2 with empty strings
            // before calling the full module method.
            StatisticsProcessor.onPause(context, "", "", "", "");
        }
    }

    public static void onPause(Context context, String lastPageName, String title, String param1, String param2) {
        if (PatchProxy.proxy(new Object[] { context, lastPageName, title, param1, param2 }, null, changeQuickRedirect,
                true, 7723, new Class[] { Context.class, String.class, String.class, String.class, String.class },
                void.class).isSupported) {
            return;
        }
        if (isStart && hasSA) {
            // The full form passes all four strings through without checking them for empty
            // values.
            StatisticsProcessor.onPause(context, lastPageName, title, param1, param2);
        }
    }

    public static void onPause(Fragment fragment) {
        if (PatchProxy.proxy(new Object[] { fragment }, null, changeQuickRedirect, true, 7724,
                new Class[] { Fragment.class }, void.class).isSupported) {
            return;
        }
        if (hasSA && isStart) {
            // The empty-string defaults match the Context version.
            StatisticsProcessor.onPause(fragment, "", "", "", "");
        }
    }

    public static void onPause(Fragment fragment, String lastPageName, String title, String param1, String param2) {
        if (PatchProxy.proxy(new Object[] { fragment, lastPageName, title, param1, param2 }, null, changeQuickRedirect,
                true, 7725, new Class[] { Fragment.class, String.class, String.class, String.class, String.class },
                void.class).isSupported) {
            return;
        }
        if (hasSA && isStart) {
            StatisticsProcessor.onPause(fragment, lastPageName, title, param1, param2);
        }
    }

    public static void onPause(android.support.v4.app.Fragment fragment) {
        if (PatchProxy.proxy(new Object[] { fragment }, null, changeQuickRedirect, true, 7726,
                new Class[] { android.support.v4.app.Fragment.class }, void.class).isSupported) {
            return;
        }
        if (hasSA && isStart) {
            // The same empty-string defaults, for support-library Fragments.
            StatisticsProcessor.onPause(fragment, "", "", "", "");
        }
    }

    public static void onPause(android.support.v4.app.Fragment fragment, String lastPageName, String title,
            String param1, String param2) {
        if (PatchProxy.proxy(new Object[] { fragment, lastPageName, title, param1, param2 }, null, changeQuickRedirect,
                true, 7727, new Class[] { android.support.v4.app.Fragment.class, String.class, String.class,
                        String.class, String.class }, void.class).isSupported) {
            return;
        }
        if (hasSA && isStart) {
            // The strings are forwarded unchanged, as in the other full onPause forms.
            StatisticsProcessor.onPause(fragment, lastPageName, title, param1, param2);
        }
    }

    /** 免填
     * @param context
     * @param pageName
     * @deprecated
     */
    @Deprecated
    public static void reNamePageName(Context context, String pageName) {
    }

    /** 免填
     * @param fragment
     * @param pageName
     * @deprecated
     */
    @Deprecated
    public static void reNamePageName(Fragment fragment, String pageName) {
    }

    /** 免填
     * @param fragment
     * @param pageName
     * @deprecated .
     */
    @Deprecated
    public static void reNamePageName(android.support.v4.app.Fragment fragment, String pageName) {
    }

    public static void setLoginName(String loginName) {
        if (PatchProxy.proxy(new Object[] { loginName }, null, changeQuickRedirect, true, 7728,
                new Class[] { String.class }, void.class).isSupported) {
            return;
        }
        if (hasSA && isStart) {
            // Login and logout are forwarded only after start, so a login made earlier is not seen
            // by the module.
            StatisticsProcessor.setLoginName(loginName);
        }
    }

    public static void setLogout() {
        if (PatchProxy.proxy(new Object[] {}, null, changeQuickRedirect, true, 7729, new Class[] {}, void.class).isSupported) {
            return;
        }
        if (hasSA && isStart) {
            // Takes no arguments; the gating is the same as for setLoginName.
            StatisticsProcessor.setLogout();
        }
    }

    public static void setUrlsitOrprd(int type) {
        if (PatchProxy.proxy(new Object[] { new Integer(type) }, null, changeQuickRedirect, true, 7730,
                new Class[] { int.class }, void.class).isSupported) {
            return;
        }
        // Switches both modules to the environment given by type (URL_SIT or URL_PRD) when hasSA
        // and isStart hold; the cloud-monitoring module is switched only when it is present.
        if (hasSA && isStart) {
            if (hasCloudytrace) {
                CloudytraceStatisticsProcessor.setUrlsitOrprd(type);
            }
            StatisticsProcessor.setUrlsitOrprd(type);
        }
    }

    public static void setRegistr(String registr) {
        if (PatchProxy.proxy(new Object[] { registr }, null, changeQuickRedirect, true, 7731,
                new Class[] { String.class }, void.class).isSupported) {
            return;
        }
        if (hasSA && isStart) {
            // The registr value is forwarded unchanged.
            StatisticsProcessor.setRegistr(registr);
        }
    }

    /** 购物情况埋点：订单信息接口
     * @param orderid 订单id
     * @param isNew 是否新用户
     */
    public static void setOrder(String orderid, String isNew) {
        if (PatchProxy.proxy(new Object[] { orderid, isNew }, null, changeQuickRedirect, true, 7732,
                new Class[] { String.class, String.class }, void.class).isSupported) {
            return;
        }
        if (hasSA && isStart) {
            // isNew is a String here, not a boolean, and is forwarded as given.
            StatisticsProcessor.setOrder(orderid, isNew);
        }
    }

    public static void setPreviousVersionName(String name) {
        if (PatchProxy.proxy(new Object[] { name }, null, changeQuickRedirect, true, 7733,
                new Class[] { String.class }, void.class).isSupported) {
            return;
        }
        if (hasSA && isStart) {
            // The name is forwarded unchanged and is not compared with anything here.
            StatisticsProcessor.setPreviousVersionName(name);
        }
    }

    public static void setTimelySendMode(int mode) {
        if (PatchProxy.proxy(new Object[] { new Integer(mode) }, null, changeQuickRedirect, true, 7734,
                new Class[] { int.class }, void.class).isSupported) {
            return;
        }
        if (hasSA && isStart) {
            // The mode int is not validated here; the module receives it as given.
            StatisticsProcessor.setTimelySendMode(mode);
        }

    }

    /** 设置广告来源
     * @param id 广告编号
     * @param name 广告名称
     * @param type 广告类型
     * @param position 广告位置
     * @param sourceUrl 广告落地页链接
     */
    public static void setAdvertSource(String id, String name, String type, String position, String sourceUrl) {
        if (PatchProxy.proxy(new Object[] { id, name, type, position, sourceUrl }, null, changeQuickRedirect,
                true, 7735, new Class[] { String.class, String.class, String.class, String.class, String.class },
                void.class).isSupported) {
            return;
        }
        if (hasSA && isStart) {
            // All five fields are passed straight through, in declaration order.
            StatisticsProcessor.setAdvertSource(id, name, type, position, sourceUrl);
        }

    }

    /** 搜索接口
     * @param searchType 搜索词
     * @param searchResult 搜索结果(商品数量)
     * @param searchBrand 筛选品牌
     * @param searchPrice 筛选价格
     * @param order 顺序
     * @param locality 地区
     * @param code 编码
     */
    public static void setSearch(String searchType, String searchResult,
            String searchBrand, String searchPrice, String order, String locality, String code) {
        if (PatchProxy.proxy(new Object[] { searchType, searchResult, searchBrand, searchPrice, order, locality, code },
                null, changeQuickRedirect, true, 7736, new Class[] { String.class, String.class, String.class,
                        String.class, String.class, String.class, String.class }, void.class).isSupported) {
            return;
        }
        if (hasSA && isStart) {
            // The module method takes eight arguments; the last one is always filled with an empty
            // string because this wrapper does not expose it.
            StatisticsProcessor.setSearch(searchType, searchResult, searchBrand, searchPrice, order, locality, code, "");
        }
    }

    /** 设置用户会员信息
     * @param memberId
     */
    public static void setMembershipNumber(String memberId) {
        if (PatchProxy.proxy(new Object[] { memberId }, null, changeQuickRedirect, true, 7737,
                new Class[] { String.class }, void.class).isSupported) {
            return;
        }
        if (hasSA && isStart) {
            // The memberId is forwarded unchanged, under the same hasSA/isStart gate.
            StatisticsProcessor.setMembershipNumber(memberId);
        }
    }

    /**
     * Has no PatchProxy check; passing false later stops forwarding again without resetting either
     * module.
     */
    public static void setIsStart(boolean start) {
        isStart = start;
    }
}
