package com.mivaro.mobile.ucwv;

import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

/** 
 * 加载HTTP出错拦截器
 */
public interface OnReceivedHttpErrorListener {
    /** WebviewClient onReceivedHttpError回调函数，当加载资源时服务器返回错误时回调此函数
     * @param webView 
     * @param webResourceRequest 
     * @param webResourceResponse  */
    void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest,
            WebResourceResponse webResourceResponse);
}
