/*
 * Stand-in for the UC web engine (outside code, not served by any registry): a piece of the
 * engine internals that its first-commit cloud-config helper (internal.cd.CdUtil) names. The
 * cloud-config service is not here: no value ever arrives from it, and only what was stored here
 * is read back.
 */
package com.uc.webview.export.internal.cd.setup;

import android.webkit.ValueCallback;

import com.uc.webview.export.internal.setup.UCSetupTask;

import java.util.HashMap;
import java.util.Map;

/** A cloud-config event of a setup task: ATTACH (10001) ties it to its parent task. */
public class CdSetupEvent {
    public static final int ATTACH = 10001;

    private Object parent;
    private final Map<String, ValueCallback<?>> callbacks = new HashMap<>();

    public Object invoke(int id, Object... args) {
        if (id == ATTACH) {
            parent = args.length > 0 ? args[0] : null;
            return this;
        }
        return null;
    }

    public Object getParent() {
        return parent;
    }

    /** A setup task's event callback records what arrives under this event's key. */
    public CdSetupEvent onEvent(String key, ValueCallback<?> callback) {
        if (callback instanceof UCSetupTask.EventCallback) {
            ((UCSetupTask.EventCallback<?>) callback).named(key);
        }
        callbacks.put(key, callback);
        return this;
    }

    public ValueCallback<?> getCallback(String key) {
        return callbacks.get(key);
    }
}
