package com.zalnera.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the media SDK's native engine (its local stream server, P2P transfer and their
 * statistics), a device part that is not here. No local server runs: getPort answers 0 and a
 * statistics query on a stream reports that no stream is open. What the player hands in (play
 * info, buffer times, callbacks) is kept as given.
 */
public class MediaSDK {
    /** Code of the last failed call: no stream is open in this engine. */
    public static final int ERROR_NO_STREAM = 1;

    private static final String VERSION = "0.0.0";

    private static final Map<Integer, Object> callbacks = new ConcurrentHashMap<Integer, Object>();
    private static final Map<String, Integer> bufferTimes = new ConcurrentHashMap<String, Integer>();
    private static volatile int lastError;
    private static volatile String lastErrorMsg = "";
    private static volatile String playUrl;
    private static volatile String playExtra;
    private static volatile String playVid;

    /**
     * Download statistics of one stream.
     */
    public static class Play_StatisticEx {
        public int speed;
    }

    public static String getPPBoxVersion() {
        return VERSION;
    }

    public static int getPPBoxLastError() {
        return lastError;
    }

    public static String getPPBoxLastErrorMsg() {
        return lastErrorMsg;
    }

    /**
     * Port of the engine's local server for the protocol; 0, since none runs here.
     */
    public static short getPort(String protocol) {
        return 0;
    }

    public static void setCallback(int slot, Object callback) {
        if (callback == null) {
            callbacks.remove(slot);
        } else {
            callbacks.put(slot, callback);
        }
    }

    public static void setPlayInfo(String url, String extra, String vid) {
        playUrl = url;
        playExtra = extra;
        playVid = vid;
    }

    public static void setPlayerBufferTime(String id, int time) {
        if (id != null) {
            bufferTimes.put(id, time);
        }
    }

    /**
     * Fills the statistics of the stream behind handle. No stream is open in this engine, so the
     * statistics stay as given and the call fails with ERROR_NO_STREAM.
     */
    public static int getPlayInfoEx(String handle, Play_StatisticEx statistic) {
        lastError = ERROR_NO_STREAM;
        lastErrorMsg = "no stream open for handle " + handle;
        return lastError;
    }
}
