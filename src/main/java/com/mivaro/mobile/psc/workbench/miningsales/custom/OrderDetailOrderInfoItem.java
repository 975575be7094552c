/*
 * Builds a row with a left and a right label from view_orderdetail_order_info_item, taking colors,
 * sizes and texts from XML attributes; afterwards only the right text can be changed from code.
 */
package com.mivaro.mobile.psc.workbench.miningsales.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;

public class OrderDetailOrderInfoItem extends RelativeLayout {
    private TextView rightView;
    private TextView leftView;

    /**
     * The shorter constructors chain to the three-argument one, which inflates and then applies
     * attributes.
     */
    public OrderDetailOrderInfoItem(Context context) {
        this(context, null);
    }

    public OrderDetailOrderInfoItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailOrderInfoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

        // Indexes follow the styleable's order: 0 and 1 are the right and left sizes, 2 and 3 the
        // colors, 4 and 5 the texts.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.OrderDetailOrderInfoItem, defStyleAttr, 0);
        int rightTextColor = typedArray.getColor(2,
                getResources().getColor(R.color.pub_color_999999));
        rightView.setTextColor(rightTextColor);
        int leftTextColor = typedArray.getColor(3,
                getResources().getColor(R.color.pub_color_999999));
        leftView.setTextColor(leftTextColor);
        // A missing size falls back to 24 raw pixels; missing colors fall back to
        // pub_color_999999.
        int rightTextSize = typedArray.getDimensionPixelSize(0, 24);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        int leftTextSize = typedArray.getDimensionPixelSize(1, 24);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        String rightText = typedArray.getString(4);
        rightView.setText(rightText);
        String leftText = typedArray.getString(5);
        leftView.setText(leftText);
        // Returned only after the last read, since a recycled TypedArray must not be read.
        typedArray.recycle();
    }

    private void initView() {
        // Must run before the attributes are applied, because the styling writes into these views.
        View.inflate(getContext(), R.layout.view_orderdetail_order_info_item, this);
        rightView = (TextView) findViewById(R.id.right_view);
        leftView = (TextView) findViewById(R.id.left_view);
    }

    public void setRightText(String text) {
        rightView.setText(text);
    }
}
