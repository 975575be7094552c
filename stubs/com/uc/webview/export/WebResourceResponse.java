/*
 * Stand-in for the UC web engine's WebResourceResponse (outside code): the system web view's
 * response, so that the stand-in WebView hands it on as it is.
 */
package com.uc.webview.export;

import java.io.InputStream;

public class WebResourceResponse extends android.webkit.WebResourceResponse {
    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }

    WebResourceResponse(android.webkit.WebResourceResponse r) {
        super(r.getMimeType(), r.getEncoding(), r.getStatusCode(), r.getReasonPhrase() == null || r.getReasonPhrase().isEmpty() ? "Error" : r.getReasonPhrase(),
                r.getResponseHeaders(), r.getData());
    }
}
