/*
 * Serves the page's bridge calls. exec runs a plugin action through PluginManager and returns
 * whatever results are queued, which can include results from earlier actions. Plugins report back
 * through sendPluginResult, which queues a JSON message, and retrieveJsMessages drains the queue
 * for the page. Each access to the queue locks it, so results can be added from other threads.
 */
package com.mivaro.mobile.ucwv;

import com.mivaro.mobile.ucwv.plugin.PluginManager;
import com.mivaro.mobile.ucwv.plugin.PluginResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;

/**
 * Carries page calls to the plugin manager and plugin results back. Results wait in a queue; the
 * page takes them with every exec and with retrieveJsMessages.
 */
public class WebviewBridge {
    private final PluginManager pluginManager;
    private final LinkedList<JSONObject> messages = new LinkedList<JSONObject>();
    /**
     * Set only by the page and read only through getBridgeMode; -1 until the page sets it.
     */
    private int bridgeMode = -1;

    public WebviewBridge(PluginManager pluginManager) {
        this.pluginManager = pluginManager;
    }

    /**
     * Results a plugin sends during exec come back in this call's return value, together with any
     * older queued ones; null when the queue is empty.
     */
    public String jsExec(int value, String service, String action, String actionArgs, String callbackId)
            throws JSONException, IllegalAccessException {
        pluginManager.exec(service, action, callbackId, actionArgs, this);
        return popMessages();
    }

    public void jsSetNativeToJsBridgeMode(int value, int bridgeMode) throws IllegalAccessException {
        this.bridgeMode = bridgeMode;
    }

    public int getBridgeMode() {
        return bridgeMode;
    }

    public String jsRetrieveJsMessages(int value, boolean fromOnlineEvent) throws IllegalAccessException {
        return popMessages();
    }

    /**
     * The message holds callbackId, the status as its enum ordinal, the message and keepCallback;
     * if building it fails, the result is dropped and nothing is queued.
     */
    public void sendPluginResult(PluginResult result, String callbackId) {
        JSONObject message = new JSONObject();
        try {
            message.put("callbackId", callbackId);
            message.put("status", result.getStatus().ordinal());
            message.put("message", result.getMessage());
            message.put("keepCallback", result.getKeepCallback());
        } catch (JSONException e) {
            return;
        }
        synchronized (messages) {
            messages.add(message);
        }
    }

    /** The waiting results as a JSON array, or null when none wait. */
    private String popMessages() {
        // Drains every message in order under one lock, so two concurrent drains never split or
        // duplicate a message.
        synchronized (messages) {
            if (messages.isEmpty()) {
                return null;
            }
            JSONArray array = new JSONArray();
            while (!messages.isEmpty()) {
                array.put(messages.removeFirst());
            }
            return array.toString();
        }
    }

    /**
     * handleDestroy calls this, so pending results are discarded and never reach the page.
     */
    public void reset() {
        synchronized (messages) {
            messages.clear();
        }
    }
}
