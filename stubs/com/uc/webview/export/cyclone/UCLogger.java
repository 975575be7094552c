/*
 * Stand-in for the UC web engine (outside code, not served by any registry): a piece of the
 * engine internals that its first-commit cloud-config helper (internal.cd.CdUtil) names. The
 * cloud-config service is not here: no value ever arrives from it, and only what was stored here
 * is read back.
 */
package com.uc.webview.export.cyclone;

import android.util.Log;

public class UCLogger {
    private final String tag;

    public UCLogger(String tag) {
        this.tag = tag;
    }

    public void print(String msg) {
        Log.i(tag, msg);
    }

    public void print(String msg, Throwable t) {
        Log.i(tag, msg, t);
    }
}
