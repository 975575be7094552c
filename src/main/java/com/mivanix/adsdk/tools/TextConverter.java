package com.mivanix.adsdk.tools;

/**
 * The server's durations (milliseconds as text) as whole seconds, rounded up; "0" for text that
 * is no number.
 */
public final class TextConverter {

    private TextConverter() {
    }

    public static String convertDuration(String millis) {
        try {
            long ms = Long.parseLong(millis.trim());
            return String.valueOf((ms + 999) / 1000);
        } catch (Exception e) {
            return "0";
        }
    }
}
