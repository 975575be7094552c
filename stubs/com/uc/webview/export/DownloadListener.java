/*
 * Stand-in for the UC web engine's DownloadListener (outside code).
 */
package com.uc.webview.export;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
