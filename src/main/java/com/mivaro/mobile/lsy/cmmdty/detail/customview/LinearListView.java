/*
 * Lays out one child view per adapter position in a plain LinearLayout, with no recycling, and
 * routes each child's clicks to a single OnItemClickListener. setAdapter stores the adapter,
 * registers placeholderItem with it and rebuilds every child at once.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class LinearListView extends LinearLayout {

    private ListItemAdapter adapter;
    public ItemTag placeholderItem = new ItemTag() {
    };
    private OnItemClickListener itemClickListener;

    public LinearListView(Context context) {
        super(context);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置ListAdapter
     * @param adapter
     */
    public void setAdapter(ListItemAdapter adapter){
        this.adapter = adapter;
        adapter.setOnDataChangedListener(placeholderItem);
        refreshItems();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 刷新每一项
     */
    private void refreshItems(){
        // Each call rebuilds from scratch: all children are removed, then each position's view
        // gets a handler that captures that position's item and index, so a click reports the item
        // as it was when built until the next rebuild. The listener is read on click, so it may be
        // set before or after.
        if (adapter != null){
            removeAllViews();
            for (int i = 0; i<adapter.getCount(); i++){
                View child = adapter.getView(i);
                final Object item = adapter.getItem(i);
                final int position = i;
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null){
                            itemClickListener.onItemClick(v,item,position);
                        }
                    }
                });
                addView(child);
            }
        }
    }
    public static interface OnItemClickListener {
        public void onItemClick(View v, Object obj, int position);
    }

    public interface ItemTag {
    }
}
