/*
 * Stand-in for the UC web engine's SslErrorHandler (outside code): answers the system web view's
 * handler.
 */
package com.uc.webview.export;

public class SslErrorHandler {
    private final android.webkit.SslErrorHandler mHandler;

    public SslErrorHandler(android.webkit.SslErrorHandler handler) {
        mHandler = handler;
    }

    public void proceed() {
        mHandler.proceed();
    }

    public void cancel() {
        mHandler.cancel();
    }
}
