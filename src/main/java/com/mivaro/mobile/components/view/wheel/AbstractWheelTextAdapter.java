/*
 * Builds wheel item views from text. Subclasses give the count and each item's text. getItem and
 * getEmptyItem reuse the passed view or make a new one, find its text view, and set the text. A
 * new view is inflated from the layout id, or is a centred TextView when that id is
 * TEXT_VIEW_ITEM_RESOURCE. Observers registered here are the ones the two notify methods call.
 */
package com.mivaro.mobile.components.view.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

/**
 * A wheel adapter whose items show text: each item is the given layout (or a plain text view)
 * with the item's text put in its text view.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /** No layout: the item is a plain text view. */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

    protected final Context context;
    protected final LayoutInflater inflater;
    protected int itemResourceId;
    /**
     * Read on every getItem and getEmptyItem call, so setItemTextResource also applies to recycled
     * views.
     */
    protected int itemTextResourceId;
    private final List<DataSetObserver> mObservers = new ArrayList<DataSetObserver>();

    protected AbstractWheelTextAdapter(Context context) {
        this(context, TEXT_VIEW_ITEM_RESOURCE, 0);
    }

    /**
     * @param itemResource     the item's layout
     * @param itemTextResource the id of the text view in it, 0 when the layout is the text view
     */
    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An index out of range answers null; WheelView asks getEmptyItem for such places and
        // skips a null view.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView != null ? convertView : createView(parent);
        TextView textView = textViewOf(view);
        if (textView != null) {
            CharSequence text = getItemText(index);
            // A null text is shown as empty, so a recycled view never keeps the previous item's
            // text.
            textView.setText(text == null ? "" : text);
        }
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : createView(parent);
        TextView textView = textViewOf(view);
        if (textView != null) {
            textView.setText("");
        }
        return view;
    }

    private View createView(ViewGroup parent) {
        if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            return textView;
        }
        // With attachToRoot false the parent only supplies layout params; the caller adds the view
        // itself.
        return inflater.inflate(itemResourceId, parent, false);
    }

    private TextView textViewOf(View view) {
        // With id 0 the item must itself be a TextView; otherwise no text is set and the view is
        // shown unchanged.
        if (itemTextResourceId == 0) {
            return view instanceof TextView ? (TextView) view : null;
        }
        View textView = view.findViewById(itemTextResourceId);
        return textView instanceof TextView ? (TextView) textView : null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public void notifyDataInvalidatedEvent() {
        // Iterates over a copy so an observer may register or unregister while it is being called,
        // without a ConcurrentModificationException.
        for (DataSetObserver observer : new ArrayList<DataSetObserver>(mObservers)) {
            observer.onInvalidated();
        }
    }

    @Override
    public void notifyDataChangedEvent() {
        for (DataSetObserver observer : new ArrayList<DataSetObserver>(mObservers)) {
            observer.onChanged();
        }
    }
}
