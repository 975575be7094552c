/*
 * A horizontal row that inflates a left and a right text view into itself and sets their texts
 * through two setters.
 */
package com.mivaro.mobile.lsy.sales.rebate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.sales.R;

/**
 * A line of the rebate lists with a text on the left and one on the right.
 */
public class LeftRightTextView extends LinearLayout {
    private final TextView leftText;
    private final TextView rightText;

    public LeftRightTextView(Context context) {
        this(context, null);
    }

    public LeftRightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // attachToRoot true puts the inflated views inside this layout, which is why findViewById
        // on this view finds them next.
        LayoutInflater.from(context).inflate(R.layout.lsy_sales_left_right_text, this, true);
        leftText = (TextView) findViewById(R.id.lsy_sales_left_text);
        rightText = (TextView) findViewById(R.id.lsy_sales_right_text);
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }
}
