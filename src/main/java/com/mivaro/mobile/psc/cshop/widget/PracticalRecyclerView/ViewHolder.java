package com.mivaro.mobile.psc.cshop.widget.PracticalRecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A PracticalRecyclerView row made from its layout, inflated into the list; T is the item that
 * the row shows.
 */
public class ViewHolder<T> extends RecyclerView.ViewHolder {

    public ViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }
}
