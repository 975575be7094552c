package com.mivaro.statistics.tools;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of the last MAX_ENTRIES scripts, the least recently used dropped first.
 */
public class LruMap extends LinkedHashMap<String, String> {

    static final int MAX_ENTRIES = 8;

    public LruMap() {
        super(16, 0.75f, true);
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
        return size() > MAX_ENTRIES;
    }
}
