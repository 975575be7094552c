/*
 * Stand-in for the MMA ad monitoring SDK (outside code, not served by any registry), under the
 * obfuscated names its caller uses. No monitoring service is here: the SDK keeps its config
 * address and the impressions and clicks it was given, in order.
 */
package com.b.a.b;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class a {
    private static String configUrl;
    private static final List<String> events = new ArrayList<>();

    private a() {
    }

    /** Starts the SDK with the address of its configuration. */
    public static synchronized void a(Context context, String config) {
        configUrl = config;
    }

    /** Reports an impression for a monitor address. */
    public static synchronized void a(String monitorUrl) {
        events.add("expose " + monitorUrl);
    }

    /** Reports a click for a monitor address. */
    public static synchronized void onClick(String monitorUrl) {
        events.add("click " + monitorUrl);
    }

    public static synchronized String getConfigUrl() {
        return configUrl;
    }

    public static synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
