package com.mivaro.dnscache;

import android.content.Context;
import android.os.SystemClock;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Dns;

/**
 * The maker's DNS cache: host lookups are kept for a minute, so repeated requests to one host
 * skip the resolver. While the app is in the background the cache is not used; coming back
 * drops what was kept.
 */
public final class SNDnsProcessor {

    private static final long TTL_MS = 60 * 1000;

    private static final Map<String, Entry> CACHE = new HashMap<String, Entry>();
    private static boolean sEnabled;
    private static boolean sPaused;

    private SNDnsProcessor() {
    }

    /**
     * @param httpsDnsEnabled whether lookups go through the cache at all
     */
    public static synchronized void Init(Context context, String appKey, boolean httpsDnsEnabled, boolean debug) {
        sEnabled = httpsDnsEnabled;
        CACHE.clear();
    }

    public static synchronized void onResume() {
        sPaused = false;
        CACHE.clear();
    }

    public static synchronized void onPause() {
        sPaused = true;
    }

    public static Dns getHttpDnsForOkhttp3() {
        return new Dns() {
            @Override
            public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                return SNDnsProcessor.lookup(hostname);
            }
        };
    }

    static List<InetAddress> lookup(String hostname) throws UnknownHostException {
        long now = SystemClock.elapsedRealtime();
        synchronized (SNDnsProcessor.class) {
            Entry entry = CACHE.get(hostname);
            if (sEnabled && !sPaused && entry != null && now - entry.time < TTL_MS) {
                return entry.addresses;
            }
        }
        List<InetAddress> addresses = Dns.SYSTEM.lookup(hostname);
        synchronized (SNDnsProcessor.class) {
            if (sEnabled && !sPaused) {
                CACHE.put(hostname, new Entry(addresses, now));
            }
        }
        return addresses;
    }

    private static final class Entry {
        final List<InetAddress> addresses;
        final long time;

        Entry(List<InetAddress> addresses, long time) {
            this.addresses = addresses;
            this.time = time;
        }
    }
}
