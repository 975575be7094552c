/*
 * Registers plugin classes by service name and keeps the instances already created for one web
 * view. addService registers or replaces a class and drops any cached instance. getPlugin builds
 * an instance by reflection on first use, initializes it once and caches it. exec routes a page
 * call to that instance and answers with an error for an unknown service, an unknown action or bad
 * JSON. The url and lifecycle broadcasts reach only instances that already exist, in the order
 * they were created.
 */
package com.mivaro.mobile.ucwv.plugin;

import android.content.Intent;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.SuningWebView;
import com.mivaro.mobile.ucwv.WebviewBridge;

import org.json.JSONException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The plugins of one web view, by service name, each created on first use from its class.
 */
public class PluginManager {
    private static final String TAG = "PluginManager";
    private final SuningWebView webView;
    /**
     * Registered classes are kept through onDestroy, so plugins can be built again afterwards.
     */
    private final Map<String, Class<?>> entries = new LinkedHashMap<String, Class<?>>();
    /**
     * The insertion order of the LinkedHashMap is the order the broadcasts below run in.
     */
    private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();

    public PluginManager(SuningWebView webView) {
        this.webView = webView;
    }

    public void addService(String service, Class<?> pluginClass) {
        entries.put(service, pluginClass);
        // Dropping the cached instance makes the next getPlugin build one from the new class.
        plugins.remove(service);
    }

    public Plugin getPlugin(String service) {
        Plugin plugin = plugins.get(service);
        if (plugin == null) {
            Class<?> cls = entries.get(service);
            if (cls == null) {
                return null;
            }
            try {
                // Needs a public no-argument constructor; a class that is not a Plugin throws
                // ClassCastException, which is caught below like any other creation failure.
                plugin = (Plugin) cls.newInstance();
            } catch (Exception e) {
                SuningLog.e(TAG, "plugin " + service + " cannot be created: " + e);
                // exec turns this null into a "no service" error for the page.
                return null;
            }
            // Initialized before caching, so the service name and web view are set by the time
            // pluginInitialize runs.
            plugin.privateInitialize(service, webView);
            plugins.put(service, plugin);
        }
        return plugin;
    }

    /**
     * Runs a page's call; an unknown service or action answers the page with an error.
     */
    public void exec(String service, String action, String callbackId, String rawArgs, WebviewBridge bridge) {
        // Created first so that even a missing service answers the page's callback id.
        CallbackContext callbackContext = new CallbackContext(callbackId, bridge);
        Plugin plugin = getPlugin(service);
        if (plugin == null) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, "no service " + service));
            return;
        }
        try {
            // Args.parse throws JSONException for malformed text, which the catch below answers as
            // an error; null or empty rawArgs means no arguments.
            if (!plugin.execute(action, Args.parse(rawArgs), callbackContext)) {
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, "no action " + action));
            }
        } catch (JSONException e) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, e.getMessage()));
        }
    }

    /** True when a created plugin takes over the url. */
    public boolean onOverrideUrlLoading(String url) {
        // Stops at the first plugin that returns true, so later plugins are not asked.
        for (Plugin plugin : plugins.values()) {
            if (plugin.onOverrideUrlLoading(url)) {
                return true;
            }
        }
        return false;
    }

    public void onResume() {
        for (Plugin plugin : plugins.values()) {
            plugin.onResume();
        }
    }

    public void onPause() {
        for (Plugin plugin : plugins.values()) {
            plugin.onPause();
        }
    }

    /**
     * Goes to the given plugin only, not to all of them; null is ignored.
     */
    public void onActivityResult(Plugin target, int requestCode, int resultCode, Intent intent) {
        if (target != null) {
            target.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (Plugin plugin : plugins.values()) {
            plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onDestroy() {
        for (Plugin plugin : plugins.values()) {
            plugin.onDestroy();
        }
        // Because entries survive, a later getPlugin builds fresh instances.
        plugins.clear();
    }
}
