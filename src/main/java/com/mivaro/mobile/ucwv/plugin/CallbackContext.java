package com.mivaro.mobile.ucwv.plugin;

import com.mivaro.mobile.ucwv.WebviewBridge;

/**
 * Hands a plugin's results for one JS call back to the page, through the bridge's queue. After a
 * result without keepCallback the call is finished and later results are dropped.
 */
public class CallbackContext {
    private final String callbackId;
    private final WebviewBridge bridge;
    private boolean finished;

    public CallbackContext(String callbackId, WebviewBridge bridge) {
        this.callbackId = callbackId;
        this.bridge = bridge;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public boolean isFinished() {
        return finished;
    }

    public void sendPluginResult(PluginResult result) {
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = !result.getKeepCallback();
        }
        bridge.sendPluginResult(result, callbackId);
    }

    public void success(String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    public void error(String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.ERROR, message));
    }
}
