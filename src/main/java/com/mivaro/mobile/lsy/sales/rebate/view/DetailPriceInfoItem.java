/*
 * Built by inflating its own layout into this horizontal LinearLayout; the setters change only the
 * two inflated text views and the value colour.
 */
package com.mivaro.mobile.lsy.sales.rebate.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.sales.R;

/**
 * A price line of the rebate and invoice details: a title (the layout's android:text, or setTitle) and a value on
 * the right. A tap on the line goes to its ItemClickCallback.
 */
public class DetailPriceInfoItem extends LinearLayout {
    private final TextView titleView;
    private final TextView valueView;
    private ItemClickCallback itemClickCallback;

    public interface ItemClickCallback {
        void onClick();
    }

    /**
     * Passes null attrs, so no title is read and it starts empty until setTitle.
     */
    public DetailPriceInfoItem(Context context) {
        this(context, null);
    }

    public DetailPriceInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.lsy_sales_detail_price_info_item, this, true);
        titleView = (TextView) findViewById(R.id.lsy_sales_price_title);
        valueView = (TextView) findViewById(R.id.lsy_sales_price_value);
        // Reads only the text attribute from the XML tag; when it is unset, getText returns null
        // and the title is empty.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView.setText(array.getText(0));
        // Recycling hands the TypedArray back for reuse, so it must not be read after this.
        array.recycle();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any callback is set, or after null is set, does nothing.
                if (itemClickCallback != null) {
                    itemClickCallback.onClick();
                }
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    public void setValueColor(int color) {
        valueView.setTextColor(color);
    }

    /**
     * The internal listener reads this field at tap time, so the callback can be swapped at any
     * point; calling setOnClickListener on the line instead replaces that listener and bypasses
     * the callback.
     */
    public void setOnItemClickCallback(ItemClickCallback callback) {
        itemClickCallback = callback;
    }
}
