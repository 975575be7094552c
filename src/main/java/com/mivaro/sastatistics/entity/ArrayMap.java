/*
 * A thread-safe ordered map: every method locks the instance and delegates to a TreeMap, so
 * iteration runs in ascending key order.
 */
package com.mivaro.sastatistics.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Values under int keys (a page's hash, a record type), iterated in key order.
 */
public class ArrayMap<T> implements Iterable<T> {

    /**
     * The TreeMap keeps the keys sorted and is touched only under the instance lock.
     */
    private final TreeMap<Integer, T> map = new TreeMap<>();

    public synchronized void put(int key, T value) {
        map.put(key, value);
    }

    public synchronized T get(int key) {
        return map.get(key);
    }

    public synchronized void remove(int key) {
        map.remove(key);
    }

    public synchronized void clear() {
        map.clear();
    }

    public synchronized int size() {
        return map.size();
    }

    @Override
    public synchronized Iterator<T> iterator() {
        // The values are copied under the lock, so iterating is not disturbed by other threads'
        // puts or removes. Removing through this iterator changes only the copy.
        List<T> values = new ArrayList<>(map.values());
        return values.iterator();
    }
}
