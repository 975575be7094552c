package com.mivaro.mobile.ucwv;

/**
 * 用于处理HTTP认证的接口
 */
public interface IHttpAuthHandler {

    /**
     * Instructs the Webview to proceed with the authentication with the given
     * credentials.
     */
    void proceed(String username, String password);

    /**
     * Instructs the WebView to cancel the authentication request.
     */
    void cancel();
}
