package com.mivaro.statistics.common;

import java.util.LinkedList;

/**
 * A list of at most max entries: adding to a full list drops the oldest.
 */
public class LimitedList<T> extends LinkedList<T> {

    private final int max;

    public LimitedList(int max) {
        this.max = max;
    }

    @Override
    public synchronized boolean add(T item) {
        boolean added = super.add(item);
        while (size() > max) {
            removeFirst();
        }
        return added;
    }
}
