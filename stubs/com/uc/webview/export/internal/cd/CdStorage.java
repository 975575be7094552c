/*
 * Stand-in for the UC web engine (outside code, not served by any registry): a piece of the
 * engine internals that its first-commit cloud-config helper (internal.cd.CdUtil) names. The
 * cloud-config service is not here: no value ever arrives from it, and only what was stored here
 * is read back.
 */
package com.uc.webview.export.internal.cd;

import java.util.HashMap;
import java.util.Map;

/** The locally stored cloud-config values, as text. */
final class CdStorage {
    private static final Map<String, String> values = new HashMap<>();

    private CdStorage() {
    }

    static synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    static synchronized String getString(String key) {
        return values.get(key);
    }

    static synchronized Boolean getBoolean(String key) {
        String v = values.get(key);
        return v == null ? null : Boolean.valueOf(v);
    }

    static synchronized void setString(String key, String value) {
        values.put(key, value);
    }

    static synchronized void remove(String key) {
        values.remove(key);
    }
}
