package com.mivaro.mobile.components.view.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter.
 */
public interface WheelViewAdapter {
    /** 
     * Gets items count
     */
    int getItemsCount();
    /** 
     * Get a View that displays an empty wheel item placed on the border of wheel view.
     */
    View getEmptyItem(View convertView, ViewGroup parent);
    /** 
     * Get a View that displays the data at the specified position in the data set.
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Observers registered here are notified through the two notify methods below.
     */
    void registerDataSetObserver(DataSetObserver observer);
    void unregisterDataSetObserver(DataSetObserver observer);
    /**
     * Announces that the data is no longer valid.
     */
    void notifyDataInvalidatedEvent();
    /**
     * Announces that the items changed, so views shown from them should be rebuilt.
     */
    void notifyDataChangedEvent();
}
