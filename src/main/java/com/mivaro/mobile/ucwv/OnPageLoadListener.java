package com.mivaro.mobile.ucwv;

import com.uc.webview.export.WebView;

/**
 * 页面加载过程的监听接口
 *
 */
public interface OnPageLoadListener {
    /**
     * 结束的消息
     *
     * @param webView
     * @param url
     */
    boolean onAfterPageLoad(WebView webView, String url);

    /**
     * 开始的消息
     *
     * @param webView
     * @param url
     */
    boolean onBeforePageLoad(WebView webView, String url);

    /**
     * 加载出错，错误处理
     *
     * @param webView
     * @param errorCode
     * @param description
     * @param failingUrl
     * @return
     */
    boolean onReceivedError(WebView webView, int errorCode, String description, String failingUrl);

    /**
     * 重定向问题的处理
     *
     * @param webView
     * @param url
     */
    boolean handleRedirect(WebView webView, String url);

}
