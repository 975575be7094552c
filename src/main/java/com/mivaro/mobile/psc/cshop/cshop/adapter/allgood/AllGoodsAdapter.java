/*
 * Turns GoodsEntity items into one of four holder types for a PracticalRecyclerView list.
 * onCreateItemHolder picks the holder class from the view type, and onBindItemHolder hands the
 * item at that position to the matching holder's bindData. The context and ViewCallback given at
 * construction go to every holder, so all taps in the list report to the same callback.
 */
package com.mivaro.mobile.psc.cshop.cshop.adapter.allgood;

import android.content.Context;
import android.view.ViewGroup;

import com.mivaro.mobile.psc.cshop.callback.ViewCallback;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsEntity;

public class AllGoodsAdapter extends com.mivaro.mobile.psc.cshop.widget.PracticalRecyclerView.Adapter<GoodsEntity, com.mivaro.mobile.psc.cshop.widget.PracticalRecyclerView.ViewHolder> {
    private Context context;
    /**
     * Passed unchanged into each holder and may be null; every holder checks it before reporting a
     * tap.
     */
    private ViewCallback listener;

    public AllGoodsAdapter(Context context, ViewCallback callback){
        this.context = context;
        this.listener = callback;
    }

    @Override
    protected com.mivaro.mobile.psc.cshop.widget.PracticalRecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // View types 1 to 4 map to the short, long, picture-only and linear holders in that order;
        // any other type falls through every branch and returns null.
        if (viewType == 1) {
            return new ShortDetailHolder(parent, context, listener);
        } else if (viewType == 2) {
            return new LongDetailHolder(parent, context, listener);
        } else if (viewType == 3) {
            return new PicItemHolder(parent, context, listener);
        } else if (viewType == 4) {
            return new LinearDetailHolder(parent, context, listener);
        }
        return null;
    }

    @Override
    protected void onBindItemHolder(com.mivaro.mobile.psc.cshop.widget.PracticalRecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on the holder's class rather than the view type, so it follows
        // whichever holder onCreateItemHolder built. Every branch binds the item as a GoodsEntity.
        if (holder instanceof ShortDetailHolder) {
            ((ShortDetailHolder) holder).bindData(getItem(position));
        } else if (holder instanceof LongDetailHolder) {
            ((LongDetailHolder) holder).bindData(getItem(position));
        } else if (holder instanceof PicItemHolder) {
            ((PicItemHolder) holder).bindData(getItem(position));
        } else if (holder instanceof LinearDetailHolder) {
            ((LinearDetailHolder) holder).bindData(getItem(position));
        }
    }

}
