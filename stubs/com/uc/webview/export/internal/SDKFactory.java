/*
 * Stand-in for the UC web engine (outside code, not served by any registry): a piece of the
 * engine internals that its first-commit cloud-config helper (internal.cd.CdUtil) names. The
 * cloud-config service is not here: no value ever arrives from it, and only what was stored here
 * is read back.
 */
package com.uc.webview.export.internal;

import android.content.Context;

import com.uc.webview.export.internal.interfaces.IGlobalSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * The engine's entry by number: APPLICATION_CONTEXT gives the context that setup was started with,
 * GLOBAL_SETTINGS the global settings, CORE_PARAMS stores a parameter string for the core.
 */
public final class SDKFactory {
    public static final int GLOBAL_SETTINGS = 10022;
    public static final int CORE_PARAMS = 10049;
    public static final int APPLICATION_CONTEXT = 10051;

    private static Context context;
    private static String coreParams;
    private static final IGlobalSettings settings = new IGlobalSettings() {
        private final Map<String, String> strings = new HashMap<>();
        private final Map<String, Integer> ints = new HashMap<>();

        @Override
        public synchronized void setStringValue(String key, String value) {
            strings.put(key, value);
        }

        @Override
        public synchronized String getStringValue(String key) {
            return strings.get(key);
        }

        @Override
        public synchronized void setIntValue(String key, int value) {
            ints.put(key, value);
        }

        @Override
        public synchronized int getIntValue(String key) {
            Integer v = ints.get(key);
            return v == null ? 0 : v;
        }
    };

    private SDKFactory() {
    }

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    public static Object invoke(int id, Object... args) {
        switch (id) {
            case APPLICATION_CONTEXT:
                return context;
            case GLOBAL_SETTINGS:
                return settings;
            case CORE_PARAMS:
                coreParams = args.length > 0 ? String.valueOf(args[0]) : null;
                return coreParams;
            default:
                return null;
        }
    }
}
