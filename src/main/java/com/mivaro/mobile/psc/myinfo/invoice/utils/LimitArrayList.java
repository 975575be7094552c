/*
 * An ArrayList whose add and addAll overrides refuse insertions that would take its size past the
 * maxSize given to the constructor.
 */
package com.mivaro.mobile.psc.myinfo.invoice.utils;

import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.Collection;

public class LimitArrayList<E> extends ArrayList<E> {

    private int maxSize;

    public LimitArrayList(int capacity) {
        super();
        maxSize = capacity;
    }

    @Override
    public boolean add(E e) {
        // Returns false without adding when full; the indexed overload below ignores the element
        // silently.
        return hasSpace() && super.add(e);
    }

    @Override
    public void add(int index, E element) {
        if (hasSpace()) {
            super.add(index, element);
        }
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        return canAddAll(0, c) && super.addAll(c);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        return canAddAll(index, c) && super.addAll(index, c);
    }

    private boolean hasSpace() {
        return size() < maxSize;
    }

    /**
     * A batch must pass GeneralUtils.isNotNullOrZeroSize and fit whole: with maxSize 5 and size 3,
     * two elements pass and three are rejected outright rather than trimmed.
     */
    private boolean canAddAll(int index, Collection c) {
        return GeneralUtils.isNotNullOrZeroSize(c)
                && c.size() + size() <= maxSize
                && c.size() + index <= maxSize;
    }
}
