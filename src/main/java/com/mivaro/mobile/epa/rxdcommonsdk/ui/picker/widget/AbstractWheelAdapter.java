/*
 * Base for wheel adapters that keeps a list of registered DataSetObserver objects and returns no
 * empty-item view, leaving the remaining WheelAdapter methods to subclasses.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * Abstract wheel adapter provides common functionality for adapters.
 */
public abstract class AbstractWheelAdapter implements WheelAdapter {

    private List<DataSetObserver> observers;

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The list is created on first registration; the same observer can be added more than
        // once, each unregister removes one occurrence, and unregistering before any registration
        // does nothing.
        if (observers == null) {
            observers = new LinkedList<DataSetObserver>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }
}
