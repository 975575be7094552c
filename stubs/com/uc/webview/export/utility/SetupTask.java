/*
 * Stand-in for the UC web engine's SetupTask (outside code). The engine's kernel is not loaded:
 * start() sets up the system web view, which needs only the "CONTEXT" option. With a context it
 * fires "success" (the core is then the system one); without, "exception".
 */
package com.uc.webview.export.utility;

import android.content.Context;
import android.webkit.ValueCallback;

import com.uc.webview.export.internal.SDKFactory;

import java.util.HashMap;
import java.util.Map;

public class SetupTask {
    private final Map<String, Object> mOptions = new HashMap<>();
    private final Map<String, ValueCallback<SetupTask>> mCallbacks = new HashMap<>();
    private Exception mException;
    private static SetupTask sRoot;

    /** The first setup task started. */
    public static SetupTask getRoot() {
        return sRoot;
    }

    public SetupTask setup(String key, Object value) {
        mOptions.put(key, value);
        return this;
    }

    public Object getOption(String key) {
        return mOptions.get(key);
    }

    public SetupTask onEvent(String event, ValueCallback<SetupTask> callback) {
        mCallbacks.put(event, callback);
        return this;
    }

    public Exception getException() {
        return mException;
    }

    public SetupTask start() {
        if (sRoot == null) {
            sRoot = this;
        }
        if (mOptions.get("CONTEXT") instanceof Context) {
            SDKFactory.setContext((Context) mOptions.get("CONTEXT"));
            fire("success");
        } else {
            mException = new IllegalArgumentException("setup needs the CONTEXT option");
            fire("exception");
        }
        return this;
    }

    private void fire(String event) {
        ValueCallback<SetupTask> callback = mCallbacks.get(event);
        if (callback != null) {
            callback.onReceiveValue(this);
        }
    }
}
