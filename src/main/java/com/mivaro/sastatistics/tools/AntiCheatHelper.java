package com.mivaro.sastatistics.tools;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The times the statistics carry (the device's clock, or the server's once it is known, so a
 * device whose clock is set wrong still reports true times), digests, and events as maps.
 */
final class AntiCheatHelper {

    static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    private AntiCheatHelper() {
    }

    private static String format(long millis) {
        return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(new Date(millis));
    }

    /** The device's time now. */
    static String generateFst() {
        return format(System.currentTimeMillis());
    }

    /**
     * The server's time now: the server time taken at localElapsed, plus what has elapsed since.
     */
    static String adjustTime(long serverTime, long localElapsed, long elapsedRealtime) {
        if (serverTime <= 0 || localElapsed < 0) {
            return generateFst();
        }
        return format(serverTime + (elapsedRealtime - localElapsed));
    }

    /**
     * A device time moved by the difference between the server's and the device's clock; the
     * time itself while the server's is not known or the time can't be read.
     */
    static String adjustTime(long serverTime, long currentTime, String time) {
        if (serverTime <= 0) {
            return time;
        }
        try {
            long local = new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).parse(time).getTime();
            return format(local + (serverTime - currentTime));
        } catch (ParseException e) {
            return time;
        }
    }

    /** MD5 of the text, lower-case hex. */
    static String digest(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** keys[i] to values[i]; a key without a value gets "". */
    static Map<String, String> toMap(String[] keys, String[] values) {
        Map<String, String> map = new HashMap<>();
        if (keys == null) {
            return map;
        }
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], values != null && i < values.length ? values[i] : "");
        }
        return map;
    }

    /** The event's fields, with the device time it was made at. */
    static Map<String, String> buildAntiCheatMap(String[] keys, String[] values) {
        Map<String, String> map = toMap(keys, values);
        map.put("fst", generateFst());
        return map;
    }
}
