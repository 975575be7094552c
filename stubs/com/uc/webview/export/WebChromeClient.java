/*
 * Stand-in for the UC web engine's WebChromeClient (outside code): the callbacks of
 * android.webkit.WebChromeClient with the engine's types; the stand-in WebView calls them.
 */
package com.uc.webview.export;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;

public class WebChromeClient {
    public interface CustomViewCallback {
        void onCustomViewHidden();
    }

    /** What a page's file input asks for, read from the system web view's parameters. */
    public static class FileChooserParams {
        private final android.webkit.WebChromeClient.FileChooserParams mParams;

        public FileChooserParams(android.webkit.WebChromeClient.FileChooserParams params) {
            mParams = params;
        }

        public int getMode() {
            return mParams.getMode();
        }

        public String[] getAcceptTypes() {
            return mParams.getAcceptTypes();
        }

        public boolean isCaptureEnabled() {
            return mParams.isCaptureEnabled();
        }

        public Intent createIntent() {
            return mParams.createIntent();
        }
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onShowCustomView(View view, CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }
}
