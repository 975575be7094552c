/*
 * Stand-in for the UC web engine (outside code, not served by any registry): a piece of the
 * engine internals that its first-commit cloud-config helper (internal.cd.CdUtil) names. The
 * cloud-config service is not here: no value ever arrives from it, and only what was stored here
 * is read back.
 */
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

import java.util.HashMap;
import java.util.Map;

/** A setup step of the engine: its options, and the events it has heard. */
public class UCSetupTask {
    private final Map<String, Object> options = new HashMap<>();
    private final Map<String, Object> events = new HashMap<>();

    public UCSetupTask setup(String key, Object value) {
        options.put(key, value);
        return this;
    }

    public Object getOption(String key) {
        return options.get(key);
    }

    public Object getEvent(String name) {
        return events.get(name);
    }

    /** Records what an event handed on under the event's name. */
    public class EventCallback<T> implements ValueCallback<T> {
        private String name = "";

        public EventCallback<T> named(String eventName) {
            name = eventName;
            return this;
        }

        @Override
        public void onReceiveValue(T value) {
            events.put(name, value);
        }
    }
}
