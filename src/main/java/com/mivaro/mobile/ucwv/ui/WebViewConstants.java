/*
 * String keys, markers and login paths used by the web view screens for intent extras, URL checks
 * and redirects. Every member is a compile-time constant.
 */
package com.mivaro.mobile.ucwv.ui;

/**
 * Never instantiated by the shown code; only its static fields are read.
 */
public class WebViewConstants {

    /**
     * 直接传入url
     */
    public static final String PARAM_URL = "background";

    /**
     * Intent key for a flag telling whether the page is loaded by POST.
     */
    public static final String PARAM_IS_POST = "isPost";

    /**
     * 传递参数
     */
    public static final String PARAM_PARAM = "param";

    /**
     * 根据native:url跳转,用路由来跳转到具体页面
     */
    public static final String PAGE_ROUTE = "adTypeCode=";

    /**
     * 根据native:url跳转webviewactivity
     */
    public static final String PAGE_ROUTE_WEBVIEW = PAGE_ROUTE + "1002";

    /**
     * 点击返回关闭webview时启动的界面
     */
    public static final String PARAM_ACTIVITY_NAME_ON_BACK = "activity_name_on_back";

    /**
     * webview的来源
     */
    public static final String PARAM_SOURCE = "webview_source";

    /**
     * webview标题
     */
    public static final String PARAM_TITLE = "activityName";
    /**
     * webview标题栏的显隐
     */
    public static final String PARAM_IS_SHOW_TITLE = "isShowTitle";
    /**
     * 是否需要清除顶层页面   clear top
     */
    public static final String PARAM_IS_NEED_CLEAR = "isNeedClearTop";
    /**
     * 控制webview是否启用下拉刷新
     */
    public static final String PARAM_ENABLE_PULL_REFRESH = "webview_enable_pull_refresh";

    /**
     * 控制webview页面不关闭
     */
    public static final String PARAM_ISNOTCLOSE = "webview_isnotclose";
    /**
     * 标明是否是从快捷方式进入的webactivity
     */
    public static final String PARAM_SHORT_CUT = "param_shortcut";

    /**
     * 透明背景色
     */
    public static final String PARAM_BGCOLOR_TRANSPARENT = "bg_color_transparent";

    /**
     * 支付联合登录参数
     */
    public static final String UNION_LOGIN_PAY = "oauth_redirect";

    /**
     * 支付联合登录成功参数
     */
    public static final String UNION_LOGIN_PAY_SUCCESS = "oauth_provider=EppProvider";


    /**
     * 跳转登录界面的标识
     */
    public static final String LOGIN_URL = "redirect:login";
    /**
     * 跳转登录界面的标识（透传自营js）
     */
    public static final String SUNING_LOGIN_URL = "suningredirect:login";
    /**
     * 登录正式地址
     */
    public static final String LOGIN_PRD_URL = "//passport.shop.example/ids/login";
    /**
     * 预生产地址
     */
    public static final String LOGIN_PRE_URL = "//passportpre.shop-test.example/ids/login";
    /**
     * Like the entries above, these login paths begin with "//" and carry no scheme; each one
     * names a different test host.
     */
    public static final String LOGIN_PREXG_URL = "//passportprexg.shop-test.example/ids/login";
    public static final String LOGIN_SIT_URL = "//passportsit.shop-test.example/ids/login";

    /**
     * Pay login paths, one per environment in the same order as the login paths above: production,
     * pre, prexg, sit.
     */
    public static final String LOGIN_PAY_PRD_URL = "//paypassport.shop.example/ids/login";
    public static final String LOGIN_PAY_PRE_URL = "//prepaypassport.shop-test.example/ids/login";
    public static final String LOGIN_PAY_PREXG_URL = "//xgprepaypassport.shop-test.example/ids/login";
    public static final String LOGIN_PAY_SIT_URL = "//sitpaypassport.shop-test.example/ids/login";
    /**
     * 退出webview的标识
     */
    public static final String RETURN_CHAR = "redirect:back";
    /**
     * 退出SnBookActivity WEBVIEW的标识
     */
    public static final String RETURN_CHAR_SNBOOK = "snbookgoback:";
    /**
     * 分享标识
     */
    public static final String SHARE_CHAR = "/suningwapactivityshare.do?";

    /**
     * Fully qualified class name of the order list screen, kept as a string rather than a class
     * reference.
     */
    public static final String ORDER_ACTIVITY_NAME = "com.mivaro.mobile.ebuy.transaction.order.myorder.OrderListNewActivity";

    /**
     * 跳转登录界面的标识 redirect:login 传入参数为sysCode
     */
    public static final String LOGIN_PARAM_SYSCODE = "sysCode=";

    /**
     * 跳转登录界面的标识 redirect:login 传入参数为true
     */
    public static final String LOGIN_PARAM = "gateway=true";

    /**
     * 登出成功
     */
    public static final String LOGIN_OUT_SUCCESS = "offlinesucc_1.do";

    /**
     * weex bundleurl
     */
    public static final String PARAM__WEEX_URL = "bundleUrl";
}
