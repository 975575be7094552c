/*
 * Stand-in for the UC web engine (outside code, not served by any registry): a piece of the
 * engine internals that its first-commit cloud-config helper (internal.cd.CdUtil) names. The
 * cloud-config service is not here: no value ever arrives from it, and only what was stored here
 * is read back.
 */
package com.uc.webview.export.internal.cd;

import java.util.HashMap;
import java.util.Map;

/** A consumer of cloud-config values: what the service delivered to it. */
class CdConsumer {
    private final Map<String, String> values = new HashMap<>();

    void deliver(String key, String value) {
        values.put(key, value);
    }

    String getValue(String key) {
        return values.get(key);
    }
}
