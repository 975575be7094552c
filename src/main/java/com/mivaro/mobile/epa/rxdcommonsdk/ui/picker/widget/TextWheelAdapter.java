package com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A wheel adapter whose items are one line of text each, from getItemText.
 */
public abstract class TextWheelAdapter extends AbstractWheelAdapter {
    private final Context context;
    private int textSize = 16;

    protected TextWheelAdapter(Context context) {
        this.context = context;
    }

    /** The text size in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setTextColor(0xFF333333);
        view.setText(getItemText(index));
        return view;
    }
}
