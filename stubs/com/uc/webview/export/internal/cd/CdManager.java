/*
 * Stand-in for the UC web engine (outside code, not served by any registry): a piece of the
 * engine internals that its first-commit cloud-config helper (internal.cd.CdUtil) names. The
 * cloud-config service is not here: no value ever arrives from it, and only what was stored here
 * is read back.
 */
package com.uc.webview.export.internal.cd;

import java.util.HashMap;
import java.util.Map;

/**
 * The running cloud-config service's view: the values it delivered, its consumers and the
 * requests sent. With no service here it is never ready and delivers nothing.
 */
final class CdManager {
    enum ConsumerType {
        UC_MIDDLEWARE_CD
    }

    private static final CdManager instance = new CdManager();

    private final Map<String, String> delivered = new HashMap<>();
    private final Map<ConsumerType, CdConsumer> consumers = new HashMap<>();
    private final Map<String, CdRequest> requests = new HashMap<>();

    private CdManager() {
    }

    static CdManager getInstance() {
        return instance;
    }

    static boolean isReady() {
        return false;
    }

    synchronized boolean has(String key) {
        return delivered.containsKey(key);
    }

    /** The delivered value as a flag; def stands for a value delivered without one. */
    synchronized Boolean getBoolean(String key, String def) {
        String v = delivered.get(key);
        return Boolean.valueOf(v == null || v.isEmpty() ? def : v);
    }

    synchronized String getString(String key) {
        return delivered.get(key);
    }

    synchronized CdConsumer getConsumer(ConsumerType type) {
        return consumers.get(type);
    }

    synchronized void addRequest(String name, CdRequest request) {
        requests.put(name, request);
    }
}
