/*
 * Stand-in for the UC web engine (outside code, not served by any registry): a piece of the
 * engine internals that its first-commit cloud-config helper (internal.cd.CdUtil) names. The
 * cloud-config service is not here: no value ever arrives from it, and only what was stored here
 * is read back.
 */
package com.uc.webview.export.internal.cd;

import android.webkit.ValueCallback;

/** A request for one cloud-config value; answered from the local store, as the service is not here. */
final class CdRequest {
    final String type;
    final String key;
    private final ValueCallback<Object> callback;

    CdRequest(String type, String key, Object extra, ValueCallback<Object> callback) {
        this.type = type;
        this.key = key;
        this.callback = callback;
    }

    void send() {
        if (callback != null) {
            callback.onReceiveValue(CdStorage.getString(key));
        }
    }
}
