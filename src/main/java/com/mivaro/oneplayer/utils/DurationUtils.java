package com.mivaro.oneplayer.utils;

/**
 * Durations and offsets of VAST ads: "HH:MM:SS" or "HH:MM:SS.mmm" read as whole seconds; a
 * plain number is already seconds; anything else is 0.
 */
public class DurationUtils {

    public static int parseSeconds(String duration) {
        if (duration == null) {
            return 0;
        }
        String value = duration.trim();
        int dot = value.indexOf('.');
        if (dot >= 0) {
            value = value.substring(0, dot);
        }
        String[] parts = value.split(":");
        int seconds = 0;
        try {
            for (String part : parts) {
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }
}
