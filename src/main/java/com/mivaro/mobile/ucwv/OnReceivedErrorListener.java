package com.mivaro.mobile.ucwv;

import com.uc.webview.export.WebView;

/** 
 * 加载出错拦截器
 */
public interface OnReceivedErrorListener {
    /** WebviewClient onReceivedError回调函数
     * @param webView 
     * @param errorCode 
     * @param description 
     * @param failingUrl  */
    void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);
}
