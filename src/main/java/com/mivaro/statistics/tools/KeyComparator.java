package com.mivaro.statistics.tools;

import java.util.Comparator;

/**
 * Orders HTTP error records ("time|...") by their leading time, then by the whole text, so
 * that equal records collapse into one.
 */
public class KeyComparator implements Comparator<Object> {

    @Override
    public int compare(Object a, Object b) {
        String left = String.valueOf(a);
        String right = String.valueOf(b);
        int byKey = key(left).compareTo(key(right));
        return byKey != 0 ? byKey : left.compareTo(right);
    }

    private static String key(String record) {
        int cut = record.indexOf('|');
        return cut < 0 ? record : record.substring(0, cut);
    }
}
