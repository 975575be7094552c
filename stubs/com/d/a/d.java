/*
 * Stand-in for the Miaozhen ad monitoring SDK (outside code, not served by any registry), under the
 * obfuscated names its caller uses. No monitoring service is here: the tracked addresses are kept
 * in order.
 */
package com.d.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class d {
    private static final List<String> tracked = new ArrayList<>();

    private d() {
    }

    /** Tracks an ad event for a monitor address. */
    public static synchronized void a(Context context, String monitorUrl) {
        tracked.add(monitorUrl);
    }

    public static synchronized List<String> getTracked() {
        return new ArrayList<>(tracked);
    }
}
