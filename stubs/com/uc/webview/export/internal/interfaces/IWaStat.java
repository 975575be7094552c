/*
 * Stand-in for the UC web engine (outside code, not served by any registry): a piece of the
 * engine internals that its first-commit cloud-config helper (internal.cd.CdUtil) names. The
 * cloud-config service is not here: no value ever arrives from it, and only what was stored here
 * is read back.
 */
package com.uc.webview.export.internal.interfaces;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

public interface IWaStat {
    /** Counts statistic dots by name, and keeps the last value given for each. */
    final class WaStat {
        private static final Map<String, Integer> counts = new HashMap<>();
        private static final Map<String, String> values = new HashMap<>();

        private WaStat() {
        }

        public static synchronized void stat(String name) {
            Integer n = counts.get(name);
            counts.put(name, n == null ? 1 : n + 1);
        }

        public static synchronized void stat(String name, String value) {
            stat(name);
            values.put(name, value);
        }

        public static synchronized void statAKV(Pair<String, HashMap<String, String>> akv) {
            stat(akv.first);
            values.put(akv.first, String.valueOf(akv.second));
        }

        public static synchronized int getCount(String name) {
            Integer n = counts.get(name);
            return n == null ? 0 : n;
        }
    }
}
