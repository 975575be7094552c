/*
 * Builds a price row with a left and a right label from view_orderdetail_price_info_item, styled
 * from the OrderDetailPriceInfoItem attributes. Code can later replace either text or recolor the
 * right one.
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

public class OrderDetailPriceInfoItem extends RelativeLayout {
    private TextView rightView;
    private TextView leftView;

    /**
     * The shorter constructors chain to the three-argument one, so every path inflates and then
     * styles.
     */
    public OrderDetailPriceInfoItem(Context context) {
        this(context, null);
    }

    public OrderDetailPriceInfoItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailPriceInfoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

        // Indexes follow the OrderDetailPriceInfoItem styleable's order: 0 and 1 are the right and
        // left sizes, 2 and 3 the colors, 4 and 5 the texts.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.OrderDetailPriceInfoItem, defStyleAttr, 0);
        int rightTextColor = typedArray.getColor(2,
                getResources().getColor(R.color.pub_color_999999));
        rightView.setTextColor(rightTextColor);
        int leftTextColor = typedArray.getColor(3,
                getResources().getColor(R.color.pub_color_999999));
        leftView.setTextColor(leftTextColor);
        // Sizes default to 24 and are applied in raw pixels; colors default to pub_color_999999.
        int rightTextSize = typedArray.getDimensionPixelSize(0, 24);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        int leftTextSize = typedArray.getDimensionPixelSize(1, 24);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);

        String rightText = typedArray.getString(4);
        rightView.setText(rightText);
        String leftText = typedArray.getString(5);
        leftView.setText(leftText);
        // Recycled only after every value has been read.
        typedArray.recycle();
    }

    private void initView() {
        // Runs before styling, since the attribute values are written into these two views.
        View.inflate(getContext(), R.layout.view_orderdetail_price_info_item, this);
        rightView = (TextView) findViewById(R.id.right_view);
        leftView = (TextView) findViewById(R.id.left_view);
    }

    public void setRightText(String text) {
        rightView.setText(text);
    }

    public void setLeftText(String text) {
        leftView.setText(text);
    }

    /**
     * Takes a resolved color value, not a color resource id.
     */
    public void setRightTextColor(int color) {
        rightView.setTextColor(color);
    }
}
